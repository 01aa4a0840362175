/*
 * Shows a student's homework as a list by reading the stored user id, asking
 * StudentHomeworkListViewModel for that user's homework and rendering the result through
 * StudentHomeworkListRvAdapter. The views, the adapter and pref are set up in onViewCreated, and
 * onActivityCreated then reads pref, so that order must hold. The observer switches between three
 * states, the progress bar, the list and the empty layout, with only one visible at a time. Taps
 * on a row's details or submit area only show a message.
 */
package np.net.dynamic.dynamiccems.ui.student.homework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.local.ui.student.StudentHomeWorkModel
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment
import np.net.dynamic.dynamiccems.utils.Pref

class StudentHomeWorkListFragment : StudentBasicFragment() {


    /**
     * These lateinit views are assigned in onViewCreated; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: StudentHomeworkListViewModel
    private lateinit var recycler: RecyclerView
    private lateinit var emptyLayout: ConstraintLayout
    private lateinit var pb: ProgressBar

    companion object {
        fun newInstance() = StudentHomeWorkListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.student_homework_fragment, container, false)

    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it comes back when the user returns to this screen.
        changeTitle(getString(R.string.title_homework))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.student_homework_list_rv)
        emptyLayout = view.findViewById(R.id.empty_layout)
        pb = view.findViewById(R.id.student_hm_pb)
        // listener is a property initialised when the fragment is constructed, so it already
        // exists when the adapter receives it here.
        adapter = StudentHomeworkListRvAdapter(requireContext(), listener)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        // pref must be set here because onActivityCreated reads the user id from it right after
        // this callback.
        pref = Pref(requireContext())
    }

    private lateinit var adapter: StudentHomeworkListRvAdapter

    private lateinit var pref: Pref

    private val listener = object : StudentHomeworkListRvAdapter.OnDetailSubmitClickListener {
        override fun onSubmitClicked(model: StudentHomeWorkModel) {
            showMessage("Not available at the moment")
        }

        override fun onDetailsClicked(model: StudentHomeWorkModel) {
            showMessage("Not available at the moment")
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val userId = pref.getInt("user_id")

        viewModel = ViewModelProvider(this).get(StudentHomeworkListViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each call
        // starts a new request and returns a new LiveData.
        viewModel.getHomeWorkList(userId).observe(viewLifecycleOwner, homeworkListObserver)

        adapter.setRecyclerItemClickListener(object : RecyclerItemClickListener {

        })
    }

    /**
     * Only called with a posted value. The view model posts nothing for a failed response, and
     * posts an empty list for an empty or null body.
     */
    private val homeworkListObserver = object : Observer<List<StudentHomeWorkModel>> {
        override fun onChanged(list: List<StudentHomeWorkModel>) {

            // The progress bar is shown first and then replaced within this same call by either
            // the empty layout or the list.
            showPb()

            if (list.isEmpty()) {
                showNoData()
                return
            }
            showData()
            adapter.addMultiple(list)
        }

    }

    /**
     * Each of these three helpers makes exactly one of the list, the empty layout and the progress
     * bar visible and hides the other two.
     */
    private fun showData() {
        emptyLayout.visibility = View.GONE
        pb.visibility = View.GONE
        recycler.visibility = View.VISIBLE
    }

    private fun showNoData() {
        pb.visibility = View.GONE
        recycler.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
    }

    private fun showPb() {
        emptyLayout.visibility = View.GONE
        recycler.visibility = View.GONE
        pb.visibility = View.VISIBLE
    }
}
