/*
 * Shows an exam schedule list for the employee id stored in Pref. The layout is inflated in
 * onCreateView and its widgets are bound in onViewCreated. Only then does onActivityCreated ask
 * the view model for data. The observer hides the progress bar and reveals either the list or the
 * empty layout.
 */
package np.net.dynamic.dynamiccems.ui.teacher.examschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.utils.Pref

class ExamScheduleFragment : TeacherBasicFragment() {
    companion object {
        fun newInstance() = ExamScheduleFragment()
    }

    /**
     * The view model is looked up lazily on first access, once the fragment is attached.
     */
    private val viewModel: ExamScheduleViewModel by lazy {
        ViewModelProviders.of(this).get(ExamScheduleViewModel::class.java)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyLayout: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.exam_schedule_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        progressBar = view.findViewById(R.id.progressbar)
        emptyLayout = view.findViewById(R.id.empty_layout)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Update the UI
        changeTitle(getString(R.string.exam_schedule))

        // This runs after onViewCreated, so the lateinit views the observer touches are already
        // assigned.
        loadExamSchedule(Pref(context))
    }

    private fun loadExamSchedule(pref: Pref) {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.getExamSchedule(pref.getInt("employee_id")).observe(viewLifecycleOwner, Observer {
            progressBar.visibility = View.GONE
            // A null or empty result shows the empty layout. Otherwise the first entry's ExamName
            // replaces the exam_schedule title set earlier.
            if (it != null && !it.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                recyclerView.adapter = ExamScheduleAdapter(it)
                changeTitle(it[0].ExamName)
            } else {
                emptyLayout.visibility = View.VISIBLE
            }
        })
    }
}
