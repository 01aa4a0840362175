/*
 * Builds an editable grid of CAS entries, where each student row gets one checkbox per entry in
 * its casTypes SparseArray, plus a remarks field and a done button, and position 0 is kept for a
 * header. The adapter and every ContentVh share the same mData list, so checkbox toggles and done
 * clicks write straight into the student objects. A done click first stores the remarks text and
 * marks the student selected, then passes the student, button and position to
 * OnSubmitClickListener. Binding builds a holder's checkboxes once, then copies checked states,
 * remarks and the selected colour from the student.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.adapter.revision

import android.content.Context
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasStudentUi
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasTypesUi

import timber.log.Timber

class RevisedCasModuleAdapter(
    private val mContext: Context,
    private val mData: ArrayList<CasStudentUi> = ArrayList(),
    private val onSubmitClickListener: OnSubmitClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the same list instance that the rows edit, so callers read the current checkbox and
     * remarks state without a copy.
     */
    val data: ArrayList<CasStudentUi>
        get() = mData

    /**
     * Called after the done click has already written remarks and isSelected into the student, so
     * the receiver sees the updated object.
     */
    interface OnSubmitClickListener {
        fun onSubmit(studentAtPos: CasStudentUi, done: ImageButton, position: Int)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    companion object {
        private const val HEADER = 0
        private const val CONTENT = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                val view =
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_cas_module_header,
                        parent,
                        false
                    )
                HeaderVh(view)
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_cas_module_content,
                    parent,
                    false
                )
                // The check listener given here does nothing, because ContentVh's own handler
                // already saves the checkbox state into mData.
                val vh = ContentVh(view, mData, object : ContentVh.OnCheckChangedListener {
                    override fun onCheckChanged(position: Int) {
                    }
                })
                // adapterPosition is read at click time, because one holder serves different rows
                // as it is recycled. If the row is gone, the position is -1 and the indexing
                // throws, which the catch swallows.
                vh.done.setOnClickListener {
                    try {
                        mData[vh.adapterPosition].remarks = vh.remarks.text.toString()
                        mData[vh.adapterPosition].isSelected = true
                    } catch (e: Exception) {
                        Timber.d("exception occurred")
                    }
                    // Runs even if the block above failed, and a failure here is dropped silently
                    // as well.
                    try {
                        onSubmitClickListener.onSubmit(
                            mData[vh.adapterPosition],
                            vh.done,
                            vh.adapterPosition
                        )
                    } catch (e: Exception) {
                    }
                }
                vh
            }

        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ui = mData[position]
        // isSelected picks the done button's colour resource: btn_click for a saved student and
        // colorWhite otherwise.
        val i = if (ui.isSelected) {
            R.color.btn_click
        } else {
            R.color.colorWhite
        }
        when (holder) {
            is ContentVh -> {
                // Does nothing after this holder's first bind, so a recycled holder keeps the
                // checkbox set built for the student it first showed.
                holder.prepareDynamicItems()
                val checkBoxes = holder.checkBoxes
                // Walks by index and maps each index to this student's key, and a key with no
                // checkbox in this holder gives null and is skipped. Setting isChecked fires the
                // write-back listener, which stores the same value again.
                for (p in 0 until checkBoxes.size()) {
                    val key = ui.casTypes.keyAt(p)
                    val checkBox = checkBoxes[key]
                    checkBox?.apply {
                        this.isChecked = ui.casTypes[key].isSelected
                    }

                }
                holder.remarks.setText(ui.remarks)
                holder.done.isSelected = ui.isSelected
                changeBackground(holder.done, i)
            }
            is HeaderVh -> {
            }
        }
    }

    /**
     * Loads the colour resource as the button's background drawable, replacing whatever background
     * it had.
     */
    private fun changeBackground(done: ImageButton, i: Int) {
        done.apply {
            this.background = ContextCompat.getDrawable(
                this.context,
                i
            )
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER
            else -> CONTENT
        }
    }

    /**
     * Holds the adapter's list so that its checkbox handlers can update the student at the
     * holder's current position.
     */
    class ContentVh(
        private val view: View,
        private val mData: ArrayList<CasStudentUi> = ArrayList(),
        private val onCheckChangedListener: OnCheckChangedListener
    ) : RecyclerView.ViewHolder(view) {
        companion object {
            private const val MIN_WIDTH = 250
        }

        private val checkboxParent: LinearLayout = view.findViewById(R.id.checkbox_linear)
        val remarks: EditText = view.findViewById(R.id.cas_remarks)
        val done: ImageButton = view.findViewById(R.id.add_student_row)
        private val checkBoxSparseArray = SparseArray<CheckBox>()
        /**
         * Guards prepareDynamicItems so checkboxes are added to checkboxParent only once per
         * holder; without it, each rebind would append another full set.
         */
        private var isPrepared = false


        val checkBoxes: SparseArray<CheckBox>
            get() = checkBoxSparseArray

        /**
         * prepares dynamic content for the rows
         */
        fun prepareDynamicItems() {
            if (isPrepared) return
            // Must run once the holder is bound, since it indexes by adapterPosition, and the
            // number and keys of the checkboxes come from this student alone.
            val ui = mData[adapterPosition]
            val ctSize = ui.casTypes.size()
            // SparseArray is walked by index
            Timber.i("ctSize: %s", ctSize)
            for (i in 0 until ctSize) {
                val currentKey = ui.casTypes.keyAt(i)
                val cb = prepareCheckBox()
                // currentKey is captured per checkbox, so in a row with keys 3 and 7, toggling the
                // second box updates key 7 of whichever student the holder shows at that moment.
                // Any exception while writing back is swallowed, and the listener still fires.
                cb.setOnCheckedChangeListener { compoundButton, isChecked ->
                    var casTypeUi = CasTypesUi()
                    try {
                        casTypeUi = mData[adapterPosition].casTypes[currentKey]
                        casTypeUi.isSelected = isChecked
                        mData[adapterPosition].casTypes.put(currentKey, casTypeUi)
                    } catch (e: Exception) {
                    }
                    onCheckChangedListener.onCheckChanged(adapterPosition)
                }
                checkboxParent.addView(cb)
                checkBoxSparseArray.put(currentKey, cb)
            }
            isPrepared = true
        }

        private fun prepareCheckBox(): CheckBox {
            // Each box is MIN_WIDTH by 50 pixels with a 10 pixel margin on either side, so a row
            // with 4 CAS types takes 4 × 270 = 1080 pixels.
            val params = LinearLayout.LayoutParams(MIN_WIDTH, 50)
            params.marginStart = 10
            params.marginEnd = 10
            val checkBox = CheckBox(view.context).apply {
                this.gravity = Gravity.CENTER
                this.layoutParams = params
                this.isChecked = false
            }
            return checkBox
        }


        interface OnCheckChangedListener {
            fun onCheckChanged(position: Int)
        }

    }

    class HeaderVh(view: View) : RecyclerView.ViewHolder(view)

}
