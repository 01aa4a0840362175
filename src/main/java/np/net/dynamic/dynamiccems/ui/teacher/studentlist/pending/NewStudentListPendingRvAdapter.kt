/*
 * Shows pending students in a RecyclerView where position 0 is a header row and every later
 * position is a checkable student row. Both kinds of row are bound from the same list, so the
 * list's first element supplies the header text. Ticking a row's box flips that item's isSelected
 * flag in the list and rebinds the row, and isSelectionEmpty reads those flags back. Column widths
 * passed to adjustHeight are applied to each row's child TextViews when the row is created, so
 * adjustHeight must run before the list first lays out rows.
 */
package np.net.dynamic.dynamiccems.ui.teacher.studentlist.pending

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R

class NewStudentListPendingRvAdapter(mContext: Context, private val mDataList : ArrayList<NewPendingStudentUi> = ArrayList()) :
    RecyclerView.Adapter<NewStudentListPendingRvAdapter.Vh>() {

    private val inflater = LayoutInflater.from(mContext)
    /**
     * Set only by adjustHeight; reading it before that call throws, so creating any row depends on
     * that call having run first.
     */
    private lateinit var adjustableWidth: SparseArray<Int>

    abstract class Vh(itemView: View) : RecyclerView.ViewHolder(itemView){
        val sn : TextView = itemView.findViewById(R.id.textView107)
        val name : TextView = itemView.findViewById(R.id.textView108)
        val rollNo : TextView = itemView.findViewById(R.id.textView109)
        val section : TextView = itemView.findViewById(R.id.textView110)
        val chapter : TextView = itemView.findViewById(R.id.textView111)
    }

    class HeaderVh(itemView: View) : Vh(itemView)

    class ContentVh(itemView: View) : Vh(itemView) {

        val checkBox : CheckBox = itemView.findViewById(R.id.textView116)

    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_BODY
    }

    /**
     * Checks every item, including the one at position 0 that feeds the header; an empty list
     * gives true.
     */
    fun isSelectionEmpty() = mDataList.all { !it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return when (viewType){
            TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.item_new_pending_student_head, parent, false)
                HeaderVh(view).also{ vh ->
                    doSomeAdjustment(vh)
                }
            }
            else -> {
                val view = inflater.inflate(R.layout.item_new_pending_student, parent, false)
                ContentVh(view).also { vh ->
                    vh.checkBox.setOnClickListener {
                        // Read at click time because the holder is reused for other positions
                        // after it is bound.
                        val itemPosition = vh.adapterPosition
                        val item = mDataList[itemPosition]
                        item.isSelected = item.isSelected.not()
                        mDataList[itemPosition] = item
                        // Rebinds the row so the box shows the flipped flag.
                        notifyItemChanged(itemPosition)
                    }
                    doSomeAdjustment(vh)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = mDataList[position]
        holder.apply {
            sn.text = item.sn
            this.name.text = item.name
            rollNo.text = item.rollNo
            section.text = item.section
            chapter.text = item.chapter
        }
        if (holder is ContentVh){
            holder.checkBox.isChecked = item.isSelected
        }
    }

    /**
     * Applies the stored widths, in key order, to the row's child TextViews by index.
     */
    private fun doSomeAdjustment(holder: Vh) {
        val adjL = adjustableWidth.size()
        if (adjL == 0) return
        with(holder.itemView as ViewGroup){
            for (i in 0 until childCount){
                // Stops at whichever runs out first, children or widths; a child that is not a
                // TextView keeps its width but still uses up its index.
                if (i >= adjL)
                    break
                else (getChildAt(i) as? TextView)?.let{ view ->
                    (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // keyAt walks keys in ascending order, so widths keyed 0, 3 and 5 go to
                        // children 0, 1 and 2.
                        width = adjustableWidth[adjustableWidth.keyAt(i)]!!
                    }.also{
                        // Reassigning the params makes the view lay out again with the new width.
                        view.layoutParams = it
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun add(data : NewPendingStudentUi){
        mDataList.add(data)
        notifyItemInserted(mDataList.lastIndex)
    }
    fun add(data: List<NewPendingStudentUi>){
        val s0 = mDataList.size
        mDataList.addAll(data)
        // New rows start at the old size, so with 3 items, adding 2 notifies positions 3 and 4.
        notifyItemRangeInserted(s0, data.size)
    }


    /**
     * Sets the column widths used for the rows created afterwards.
     */
    fun adjustHeight(adjustableWidth: SparseArray<Int>) {
        this.adjustableWidth = adjustableWidth
    }
}
