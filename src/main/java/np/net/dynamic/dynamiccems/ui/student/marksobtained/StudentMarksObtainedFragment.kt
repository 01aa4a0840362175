/*
 * Builds the marks-obtained screen for a student: the layout is inflated, the exam-type spinner
 * and the list are looked up once the view exists, and then onActivityCreated gives the spinner
 * its adapter. Views must be found in onViewCreated because onActivityCreated runs later and reads
 * obExamType, and a lateinit field read before it is set throws.
 */
package np.net.dynamic.dynamiccems.ui.student.marksobtained

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment

class StudentMarksObtainedFragment : StudentBasicFragment() {

    private lateinit var obExamType: Spinner
    private lateinit var recycler: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.student_marks_obtained_fragment, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        obExamType = view.findViewById(R.id.omfExamType)
        recycler = view.findViewById(R.id.omfMarks)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val examType = mutableListOf<String>()
        // The list holds only this prompt, so the spinner shows a single row.
        examType.add("-select exam type-")

        val examAdapter =
            ArrayAdapter<String>(
                requireContext(),
                R.layout.support_simple_spinner_dropdown_item,
                examType
            )

        obExamType.setAdapter(examAdapter)
    }

    companion object {
        /**
         * The title resource id is stored in the inherited fragmentTitle field before the fragment
         * is attached.
         */
        fun newInstance() = StudentMarksObtainedFragment().apply {
            fragmentTitle = R.string.title_marks_obtained
        }
    }
}
