/*
 * Teacher screen listing the submissions for one homework transaction. newInstance stores the
 * transaction id in the arguments. onViewCreated looks up the views, and onActivityCreated then
 * shows the spinner, checks connectivity and the id, asks the view model to fetch, and subscribes
 * to its LiveData. The observer puts the screen into one of three mutually exclusive states:
 * progress, list or empty message. Tapping a row opens a details dialog.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity
import np.net.dynamic.dynamiccems.ui.teacher.homeworksubmitdetails.HomeworkSubmitDetailsFragment
import np.net.dynamic.dynamiccems.utils.NetworkUtils
import np.net.dynamic.dynamiccems.utils.Pref

class HomeworkSubmitListFragment : TeacherBasicFragment() {
    /**
     * Built while the fragment is constructed, before any view exists; the listener reads context
     * only when a row is tapped.
     */
    private val adapter: HomeworkSubmitListAdapter = initAdapter()
    private lateinit var rvHomeworkSubmitList: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvEmptyState: TextView
    /**
     * Lazy, so the provider runs on first use after the fragment is attached; the view model is
     * scoped to this fragment and survives configuration changes.
     */
    private val viewModel: HomeworkSubmitListViewModel by lazy {
        ViewModelProvider(this).get(HomeworkSubmitListViewModel::class.java)
    }

    private fun initAdapter(): HomeworkSubmitListAdapter {
        return HomeworkSubmitListAdapter(object : HomeworkSubmitListAdapter.OnHomeworkSubmitListClickListener {
            override fun onClick(homeworkSubmitUI: HomeworkSubmitUi) {
                val detailsFragment = HomeworkSubmitDetailsFragment.newInstance(homeworkSubmitUI)
                // The dialog cannot be dismissed with back or an outside tap, only from inside it.
                detailsFragment.isCancelable = false
                detailsFragment.show((context as TeacherRootActivity).supportFragmentManager, detailsFragment.tag)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_homework_submit_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both must run before onActivityCreated, whose showProgressBar touches all three lateinit
        // views.
        initRecyclerView(view)
        initViews(view)
    }

    private fun initRecyclerView(view: View) {
        rvHomeworkSubmitList = view.findViewById(R.id.rv_homework_submit_list)
        rvHomeworkSubmitList.setLayoutManager(LinearLayoutManager(context))
        rvHomeworkSubmitList.setAdapter(adapter)
    }

    private fun initViews(view: View) {
        progressBar = view.findViewById(R.id.pb_homework_submit_list)
        tvEmptyState = view.findViewById(R.id.tv_empty_state_homework_submit_list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showProgressBar()
        initFetchingHomeworkSubmitList()
        observeHomeworkSubmitList()
    }

    private fun initFetchingHomeworkSubmitList() {
        // Null when there is no context; only a definite true stops the fetch, so null lets it
        // proceed.
        val hasNoInternet = context?.let { NetworkUtils.hasNoInternetConnection(it) }
        if (hasNoInternet == true) {
            prepareEmptyState("No Internet Connection")
            return
        }
        val employeeID = employeeID
        // 0 means newInstance never set a transaction, so nothing is fetched.
        if (tranID == 0) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.fetchHomeworkSubmitList(employeeID, tranID)
    }

    /**
     * Read from Pref on every access rather than cached.
     */
    private val employeeID: Int
        get() {
            val pref = Pref(context)
            return pref.getInt("employee_id")
        }

    private fun observeHomeworkSubmitList() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed. The
        // list is shown first and then replaced if a check fails. If a failure also carries null
        // or empty data, the second prepareEmptyState overwrites the first, and "No homework
        // submit list found" is the text shown.
        viewModel.getHomeworkSubmitList().observe(viewLifecycleOwner, { wrapper ->
            showHomeworkList()
            var canUpdate = true
            if (wrapper.wasFailure()) {
                prepareEmptyState("Couldn't get homework submit list")
                canUpdate = false
            }
            val homeworkSubmitList = wrapper.getData()
            // A successful response whose body was null still reaches here as an empty list from
            // the view model, so it lands in this branch.
            if (homeworkSubmitList == null || homeworkSubmitList.isEmpty()) {
                prepareEmptyState("No homework submit list found")
                canUpdate = false
            }
            if (canUpdate) {
                adapter.updateHomeworkSubmitList(homeworkSubmitList)
            }
        })
    }

    private fun prepareEmptyState(message: String) {
        tvEmptyState.text = message
        showEmptyState()
    }

    /**
     * Each of these three helpers makes exactly one of spinner, list and empty text visible.
     */
    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        rvHomeworkSubmitList.visibility = View.GONE
        tvEmptyState.visibility = View.GONE
    }

    private fun showHomeworkList() {
        rvHomeworkSubmitList.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        tvEmptyState.visibility = View.GONE
    }

    private fun showEmptyState() {
        tvEmptyState.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        rvHomeworkSubmitList.visibility = View.GONE
    }

    companion object {
        // Kept in each fragment's arguments, so a re-created fragment fetches its own transaction
        fun newInstance(tranID: Int): HomeworkSubmitListFragment {
            return HomeworkSubmitListFragment().apply { arguments = bundleOf("tranID" to tranID) }
        }
    }

    /**
     * Falls back to 0 when the fragment has no arguments, which initFetchingHomeworkSubmitList
     * treats as an error.
     */
    private val tranID get() = arguments?.getInt("tranID") ?: 0
}
