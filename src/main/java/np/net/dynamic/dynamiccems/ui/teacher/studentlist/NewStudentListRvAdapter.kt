/*
 * Drives a RecyclerView of student homework rows, where position 0 uses the header layout and
 * every other position uses a content row. All rows come from one mutable list of NewStudentUi
 * values, which the add methods append to and announce to the view. Clicks on a content row's
 * name, info and edit views go to the OnStudentClickListener with the item at that row's current
 * position. Column widths from adjustHeight are applied to each new row's TextViews, so
 * adjustHeight must be called before the first row is created.
 */
package np.net.dynamic.dynamiccems.ui.teacher.studentlist

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R

class NewStudentListRvAdapter(
    mContext: Context,
    private val mOnStudentClickListener: OnStudentClickListener,
    private val mDataList: ArrayList<NewStudentUi> = ArrayList()
) : RecyclerView.Adapter<NewStudentListRvAdapter.Vh>() {

    private val inflater = LayoutInflater.from(mContext)
    /**
     * Only the order of entries matters, because the n-th entry is applied to the n-th child.
     * Reading it before adjustHeight throws, since it is lateinit.
     */
    private lateinit var adjustableWidth: SparseArray<Int>


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val vh: Vh

        when (viewType) {
            TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.item_new_student_head, parent, false)
                vh = HeaderVh(view)
                // Widths are set once when a holder is created, not on each bind, so a later
                // adjustHeight call only affects rows created after it.
                doSomeAdjustment(vh)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_new_student, parent, false)
                vh = ContentVh(view)

                // adapterPosition is read at click time, so the listener gets the item now at that
                // row even after inserts have shifted it.
                vh.btnEdit.setOnClickListener {
                    mOnStudentClickListener.onEditClick(mDataList[vh.adapterPosition])
                }
                vh.btnInfo.setOnClickListener {
                    mOnStudentClickListener.onDetailClick(mDataList[vh.adapterPosition])
                }
                vh.name.setOnClickListener {
                    mOnStudentClickListener.onStudentNameClick(mDataList[vh.adapterPosition])
                }

                doSomeAdjustment(vh)
            }
        }

        return vh
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = mDataList[position]

        holder.apply {
            checkedStatus.text = data.status
            sn.text = data.sn
            name.text = data.name
            rollNo.text = data.rollNo
            homeworkType.text = data.homeworkType
            submitDate.text = data.submittedDate
        }

        // Both branches set all three buttons because a recycled holder keeps the visibility left
        // by its previous item. Submitted rows offer edit and info; other rows show only the
        // notify button.
        if (holder is ContentVh) {
            if (data.isSubmitted) {
                holder.apply {
                    btnEdit.visibility = View.VISIBLE
                    btnInfo.visibility = View.VISIBLE
                    btnNotify.visibility = View.GONE
                }
            } else {
                holder.apply {
                    btnEdit.visibility = View.GONE
                    btnInfo.visibility = View.GONE
                    btnNotify.visibility = View.VISIBLE
                }
            }
        }
    }

    // Applies the configured widths to the row's TextView children, matched by child position.
    private fun doSomeAdjustment(holder: Vh) {
        if (adjustableWidth.size() == 0)
            return

        val group = holder.itemView as ViewGroup

        for (index in 0 until group.childCount) {
            if (index >= adjustableWidth.size())
                break

            // A child that is not a TextView is skipped but still uses up its entry.
            val view = group.getChildAt(index) as? TextView ?: continue

            // keyAt plus the lookup yields the index-th value. For example, entries {0:120, 1:300}
            // over three children give child 0 a width of 120 and child 1 a width of 300, and the
            // loop stops at child 2.
            val key = adjustableWidth.keyAt(index)

            // Each TextView child must carry ConstraintLayout parameters, or this cast throws.
            view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
                lp.width = adjustableWidth[key]
            }
        }
    }

    override fun getItemCount(): Int = mDataList.size

    fun add(data: NewStudentUi) {
        mDataList.add(data)
        notifyItemInserted(mDataList.size - 1)
    }

    fun add(data: List<NewStudentUi>) {
        val size = mDataList.size
        mDataList.addAll(data)
        // The range starts at the old size: 5 items plus 3 new ones notify positions 5 to 7.
        notifyItemRangeInserted(size, data.size)
    }

    fun adjustHeight(adjustableWidth: SparseArray<Int>) {
        this.adjustableWidth = adjustableWidth
    }

    /**
     * Only the position decides the type, so whatever element sits at index 0 is bound into the
     * header layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_BODY
        }
    }

    /**
     * Both row layouts must contain these six ids, since the shared bind code fills them for
     * header and body rows alike.
     */
    abstract class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val checkedStatus: TextView = itemView.findViewById(R.id.textView112)
        val sn: TextView = itemView.findViewById(R.id.textView107)
        val name: TextView = itemView.findViewById(R.id.textView108)
        val rollNo: TextView = itemView.findViewById(R.id.textView109)
        val homeworkType: TextView = itemView.findViewById(R.id.textView110)
        val submitDate: TextView = itemView.findViewById(R.id.textView111)
    }

    class HeaderVh(itemView: View) : Vh(itemView)

    class ContentVh(itemView: View) : Vh(itemView) {
        val btnEdit: ImageView = itemView.findViewById(R.id.edit_homework)
        val btnInfo: ImageView = itemView.findViewById(R.id.show_info)
        val btnNotify: ImageView = itemView.findViewById(R.id.edit_homework2)
    }

    interface OnStudentClickListener {
        fun onStudentNameClick(model: NewStudentUi)
        fun onDetailClick(model: NewStudentUi)
        fun onEditClick(model: NewStudentUi)
    }
}
