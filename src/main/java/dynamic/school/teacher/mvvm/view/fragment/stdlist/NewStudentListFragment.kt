/*
 * Shows a column-aligned student list in a RecyclerView and routes row clicks to an activity, a
 * toast or a dialog. Once the view exists, sample rows are built, and each column's widest text is
 * measured with a TextView taken from the row layout. The resulting widths reach the adapter
 * before the rows do. The isSubmitted argument, stored by newInstance in the fragment's bundle,
 * decides whether any rows are produced at all.
 */
package dynamic.school.teacher.mvvm.view.fragment.stdlist

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.databinding.NewStudentListFragmentBinding
import np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwMarkerActivity
import np.net.dynamic.dynamiccems.ui.teacher.studentlist.NewStudentListRvAdapter
import np.net.dynamic.dynamiccems.ui.teacher.studentlist.NewStudentUi

class NewStudentListFragment : Fragment(), NewStudentListRvAdapter.OnStudentClickListener {

    companion object {

        /**
         * The flag lives in the arguments, so a fragment the system recreates keeps it.
         */
        fun newInstance(isSubmitted: Boolean = true): NewStudentListFragment {
            val fragment = NewStudentListFragment()
            fragment.arguments = bundleOf("isSubmitted" to isSubmitted)
            return fragment
        }
    }

    private lateinit var mBinding: NewStudentListFragmentBinding
    private lateinit var mViewModel: NewStudentListViewModel
    private lateinit var mAdapterNewStudentList: NewStudentListRvAdapter

    /**
     * Read from the arguments on each access; a missing bundle or key counts as true, matching
     * newInstance's default.
     */
    private val isSubmitted get() = arguments?.getBoolean("isSubmitted", true) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = NewStudentListFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before addSomeFakeData runs, because that method pushes widths
        // and rows into it.
        mAdapterNewStudentList = NewStudentListRvAdapter(requireContext(), this)
        mBinding.rvStudentList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvStudentList.setHasFixedSize(true)
        mBinding.rvStudentList.adapter = mAdapterNewStudentList
        addSomeFakeData()
    }

    /**
     * Builds a header plus 29 sample rows and sizes the columns from them before handing the rows
     * to the adapter.
     */
    private fun addSomeFakeData() {

        mBinding.isDataAvailable = true

        // With the flag false, no rows are built, yet isDataAvailable above is still set true.
        if (isSubmitted) {
            val listItem = ArrayList<NewStudentUi>()

            listItem.add(NewStudentUi.getHeader())
            for (i in 1 until 30) {

                listItem.add(NewStudentUi(
                        i.toString(),
                        "#$i student",
                        i.toString(),
                        "Custom Homework Type #$i",
                        if (isSubmitted) ("October ${i + 1}, 2020") else (" - "),
                        isSubmitted,
                        if (isSubmitted) "On Time" else "Late"
                ))
            }
            // Widths are computed from the full list, header included, and are passed before the
            // rows are added.
            mAdapterNewStudentList.adjustHeight(getAdjustableWidth(listItem))
            mAdapterNewStudentList.add(listItem)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance comes back after a configuration change.
        mViewModel = ViewModelProvider(this).get(NewStudentListViewModel::class.java)
    }

    /**
     * Returns measured pixel widths keyed 0 to 6, one per column, each taken from the longest
     * string that column holds.
     */
    private fun getAdjustableWidth(listItem: ArrayList<NewStudentUi>): SparseArray<Int> {
        val columnWithMaxText = SparseArray<String>()
        val columnWidthList = SparseArray<Int>()
        // Keys 0 to 6 are inserted in order, so each key equals its index and setValueAt below
        // targets the right column.
        for (i in 0 until 7) {
            columnWithMaxText.put(i, "")
        }

        // The longest text wins by character count, and a tie keeps the earlier text; for example,
        // the name '#10 student' (11 chars) replaces '#9 student' (10).
        listItem.forEach {
            val currSnLength = it.sn.length
            if (currSnLength > columnWithMaxText[0].length) {
                columnWithMaxText.setValueAt(0, it.sn)
            }
            val currentNameLength = it.name.length
            if (currentNameLength > columnWithMaxText[1].length) {
                columnWithMaxText.setValueAt(1, it.name)
            }
            val currentRollNoLength = it.rollNo.length
            if (currentRollNoLength > columnWithMaxText[2].length) {
                columnWithMaxText.setValueAt(2, it.rollNo)
            }
            val currentHwTypeLength = it.homeworkType.length
            if (currentHwTypeLength > columnWithMaxText[3].length) {
                columnWithMaxText.setValueAt(3, it.homeworkType)
            }
            val currentDateLength = it.submittedDate.length
            if (currentDateLength > columnWithMaxText[4].length) {
                // Key 6 copies the widest date whenever key 4 changes, so both end with the same
                // text; for example, 'October 10, 2020' beats 'October 2, 2020'.
                columnWithMaxText.setValueAt(4, it.submittedDate)
                /*if to indicate the data is available*/
                columnWithMaxText.setValueAt(6, it.submittedDate)
            }
            val currentStatus = it.status.length
            if (currentStatus > columnWithMaxText[5].length) {
                columnWithMaxText.setValueAt(5, it.status)
            }
        }

        // Inflated without a parent only to borrow the first child's text styling for measuring;
        // if that child is not a TextView, the returned widths stay empty.
        val layout = requireActivity().layoutInflater.inflate(R.layout.item_new_student, null, false) as ViewGroup
        val tvNewStudent = layout.getChildAt(0) as? TextView
        tvNewStudent?.run {
            for (i in 0 until columnWithMaxText.size()) {
                val key = columnWithMaxText.keyAt(i)
                val widestText: String = columnWithMaxText[key]
                this.text = widestText

                // UNSPECIFIED specs let the TextView report the width its text needs, free of any
                // parent limit.
                val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                this.measure(specWidth, specHeight)
                val finalWidth = this.measuredWidth
                val finalHeight = this.measuredHeight
                columnWidthList.put(key, finalWidth)
            }
        }
        return columnWidthList
    }

    /**
     * Opens the marker screen with a plain intent; the clicked model is not put into it.
     */
    override fun onEditClick(model: NewStudentUi) {
        startActivity(Intent(requireActivity(), HwMarkerActivity::class.java))
    }

    override fun onDetailClick(model: NewStudentUi) {
        /*TODO: this function should display other details to this student*/
        Toast.makeText(requireActivity(), "Work in progress.", Toast.LENGTH_LONG).show()
    }

    /**
     * The title is the student's name and the message is fixed text; the button closes the dialog
     * without further action, since its handler is empty.
     */
    override fun onStudentNameClick(model: NewStudentUi) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(model.name)
                .setMessage("\nFather's Name: Example Father Name\n\nContact Number: +977-98XXXXXXXX")
                .setPositiveButton("Call Number") { dialog, _ ->

                }
                .create().show()
    }
}
