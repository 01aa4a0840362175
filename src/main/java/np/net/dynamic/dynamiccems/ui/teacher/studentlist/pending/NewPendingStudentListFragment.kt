/*
 * Shows a list of students in a RecyclerView, lets the user tick rows, and opens a message dialog
 * for the ticked rows. onViewCreated sets up the adapter and fills it with a header row plus
 * generated rows. Before the rows are handed over, getPendingAdjustableWidth finds the longest
 * text in each column. It measures that text with the item layout's first TextView and passes the
 * adapter one width per column key. The send button opens the compose dialog only when the adapter
 * reports a selection.
 */
package np.net.dynamic.dynamiccems.ui.teacher.studentlist.pending

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dynamic.school.teacher.mvvm.view.fragment.stdlist.pending.NewPendingStudentListViewModel

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.databinding.NewPendingStudentListFragmentBinding

class NewPendingStudentListFragment : Fragment() {

    companion object {

        fun newInstance(): NewPendingStudentListFragment {
            return NewPendingStudentListFragment()
        }

    }

    private lateinit var viewModel: NewPendingStudentListViewModel
    /**
     * Assigned in onCreateView, so it is ready by the time onViewCreated and the helpers use it.
     */
    private lateinit var mBinding: NewPendingStudentListFragmentBinding
    /**
     * Created in onViewCreated; column widths and rows are both pushed into this one instance.
     */
    private lateinit var mAdapterNewPendingStudentList: NewStudentListPendingRvAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = NewPendingStudentListFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapterNewPendingStudentList = NewStudentListPendingRvAdapter(requireContext())

        mBinding.rvStudentList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvStudentList.setHasFixedSize(true)
        mBinding.rvStudentList.adapter = mAdapterNewPendingStudentList
        addSomeFakeData()

        mBinding.sendNotification.setOnClickListener {
            // Without any ticked rows the dialog is not shown, only a toast.
            if (mAdapterNewPendingStudentList.isSelectionEmpty())
                Toast.makeText(
                    requireActivity(),
                    "You need to mark students from checkbox.",
                    Toast.LENGTH_LONG
                ).show()
            else{
                // Prompt for the message to send.
                showMessageInputBox()
            }
        }
    }

    private fun showMessageInputBox() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle("Compose message")

        val input = EditText(requireContext())
        input.hint = "Enter your message."
        builder.setView(input)

        builder.setPositiveButton(
            "Send"
        ) { dialog, which ->
            Toast.makeText(
                requireActivity(),
                "Sending notificaions to parents.",
                Toast.LENGTH_LONG
            ).show()
        }

        builder.create().show()
        // Read after show() because the EditText only gets layout params once the dialog has
        // placed it in its container; before that the cast would fail on null.
        val params = input.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 64
        params.bottomMargin = 64
        params.marginStart = 64
        params.marginEnd = 64
    }

    private fun addSomeFakeData() {
        mBinding.isDataAvailable = true
        val newList: ArrayList<NewPendingStudentUi> = ArrayList()
        newList.add(NewPendingStudentUi.header)

        // 1 until 15 gives 14 rows, numbered 1 to 14, after the header row.
        for (i in 1 until 15) {
            newList.add(
                NewPendingStudentUi(
                    sn = i.toString(),
                    name = "#$i student",
                    rollNo = i.toString(),
                    chapter = "Chapter #$i", section = "Section $i "
                )
            )
        }
        // Widths are computed from the same list, header included, and given to the adapter before
        // the rows.
        mAdapterNewPendingStudentList.adjustHeight(getPendingAdjustableWidth(newList)!!)
        mAdapterNewPendingStudentList.add(newList)
    }

    private fun getPendingAdjustableWidth(forList: ArrayList<NewPendingStudentUi>): SparseArray<Int>? {

        // Measuring text length for adjustable column.
        val adjustableText: SparseArray<String> = SparseArray()
        // Seeds keys 0 to 5 with empty strings, so the length checks below never read null.
        // Inserting in key order also makes each index equal its key, which lets setValueAt(index)
        // update the matching column.
        for (i in 0..5) {
            adjustableText.put(i, "")
        }
        // Keeps the longest text per column using a strict greater-than, so the first longest
        // wins. Example: the sections are "Section" (7) and "Section 1 " to "Section 14 ". The
        // first 11-character one is "Section 10 ", so it is kept. "Title / Chapter" (15) beats
        // "Chapter #14" (11).
        forList.forEach { task ->
            if (task.sn.length > adjustableText[1].length)
                adjustableText.setValueAt(
                    1,
                    task.sn
                )
            if (task.name.length > adjustableText[2].length)
                adjustableText.setValueAt(
                    2,
                    task.name
                )
            if (task.rollNo.length > adjustableText[3].length)
                adjustableText.setValueAt(
                    3,
                    task.rollNo
                )
            if (task.section.length > adjustableText[4].length)
                adjustableText.setValueAt(
                    4,
                    task.section
                )
            if (task.chapter.length > adjustableText[5].length)
                adjustableText.setValueAt(
                    5,
                    task.chapter
                )
        }

        // Measuring adjustable textView width to just fit the text length.
        val desiredHeights: SparseArray<Int>? = SparseArray()
        // Inflated with no parent and never attached; it exists only to measure text.
        val measuringTextView = requireActivity().layoutInflater.inflate(
            R.layout.item_new_student,
            null, false
        ) as ViewGroup
        val tv = measuringTextView.getChildAt(0) as? TextView
        if (tv != null) {
            for (i in 0 until adjustableText.size()) {
                val key = adjustableText.keyAt(i)
                tv.text = adjustableText[key]
                // Unspecified specs let the TextView report the natural size of its text without a
                // width limit.
                tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val desiredHeight: Int = tv.measuredHeight
                desiredHeights!!.put(key, tv.measuredWidth)
            }
        }
        // Key 0 was never filled, so its measured width is replaced with a fixed 150.
        desiredHeights?.setValueAt(0, 150)
        return desiredHeights
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(NewPendingStudentListViewModel::class.java)
    }

}
