/*
 * Builds the report card screen: a spinner of exam types whose first entry is a prompt, and a
 * mark-sheet button that swaps places with an empty-state layout. The views are bound in
 * onViewCreated and wired in onActivityCreated, which runs afterwards, so the listeners always
 * find the lateinit fields set. A click on the button hides it and shows the empty layout. Picking
 * a real exam type reverses that swap.
 */
package np.net.dynamic.dynamiccems.ui.student.reportcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner

import androidx.constraintlayout.widget.ConstraintLayout

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment

class StudentReportCardFragment : StudentBasicFragment() {

    /**
     * These three views are assigned in onViewCreated; reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var examType: Spinner
    private lateinit var viewMarkSheet: Button
    private lateinit var emptyLayout: ConstraintLayout

    companion object {
        /**
         * The title resource is stored on the inherited fragmentTitle field at creation time,
         * before any view exists.
         */
        fun newInstance() = StudentReportCardFragment().apply {
            fragmentTitle = R.string.title_report_card
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.student_report_card_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, so returning to this fragment, for example after
        // back navigation, restores the action bar title.
        changeTitle(getString(R.string.title_report_card))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        examType = view.findViewById(R.id.frc_examType)
        viewMarkSheet = view.findViewById(R.id.btn_view_pdf_report_card)
        emptyLayout = view.findViewById(R.id.empty_layout)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The click is one half of a toggle: it hides the button and shows the empty layout. Only
        // onItemSelected below makes the button visible again.
        viewMarkSheet.setOnClickListener {
            viewMarkSheet.visibility = View.GONE

            emptyLayout.visibility = View.VISIBLE
        }

        // Index 0 holds the prompt text, so real exam types start at position 1; the selection
        // listener relies on this ordering.
        val examTypeList = ArrayList<String>()
        examTypeList.add("-select exam type-")
        examTypeList.add("First Terminal Examination")
        val arrayAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            examTypeList
        )

        examType.adapter = arrayAdapter

        // A Spinner can report its initial selection, position 0, once the adapter is laid out;
        // the early return below keeps that from changing the views.
        examType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Any exam type selection shows the button again, so a new exam choice brings back
                // the mark-sheet button after a click has hidden it. The prompt entry is ignored.
                if (position == 0) return
                viewMarkSheet.visibility = View.VISIBLE

                emptyLayout.visibility = View.GONE
            }

        }

    }

}
