/*
 * Shows a student's remarks as a list, or an empty-state layout when there are none. onViewCreated
 * sets up the views, the adapter and Pref. onActivityCreated then reads the stored student id,
 * asks StudentRemarksListViewModel for remarks, and observes the returned LiveData with the view's
 * lifecycle, so updates stop when the view is destroyed. Each emission switches visibility between
 * the two layouts and hands a non-empty list to the adapter.
 */
package np.net.dynamic.dynamiccems.ui.student.remarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.local.ui.student.StudentRemarksModel
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment
import np.net.dynamic.dynamiccems.utils.Pref

import timber.log.Timber

class StudentRemarksFragment : StudentBasicFragment() {

    private lateinit var emptyLayout: ConstraintLayout
    private lateinit var recycler: RecyclerView
    private lateinit var adapter: StudentRemarksRvAdapter
    private lateinit var viewModel: StudentRemarksListViewModel
    private lateinit var pref: Pref

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.student_remarks_fragment, container, false
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once, so the title is set again whenever the screen
        // returns to the foreground.
        changeTitle(getString(R.string.title_remarks))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = StudentRemarksRvAdapter()
        // Pref must be created here because onActivityCreated reads the student id from it
        // afterwards.
        pref = Pref(view.context)
        emptyLayout = view.findViewById(R.id.empty_layout)
        recycler = view.findViewById(R.id.student_remarks_rv)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter.setRecyclerItemClickListener(object : RecyclerItemClickListener {

        })

        // ViewModelProvider(this) scopes the view model to this fragment. Each getRemarksList call
        // starts a new request and returns a new LiveData.
        viewModel = ViewModelProvider(this).get(StudentRemarksListViewModel::class.java)
        val studentId = pref.getInt("student_id")
        // The first argument goes to the view model's extraActivities parameter, and the id read
        // under the key "student_id" goes to studentId.
        viewModel.getRemarksList(0, studentId).observe(viewLifecycleOwner, remarksObserver)

    }


    /**
     * This observer is created with the fragment, but it touches the lateinit views. It is
     * attached only in onActivityCreated, after onViewCreated has set those views.
     */
    private val remarksObserver = object : Observer<List<StudentRemarksModel>> {
        override fun onChanged(it: List<StudentRemarksModel>) {
            // An empty list, including the one convertToModel builds from a null body, hides the
            // list and shows emptyLayout.
            if (it.isEmpty()) {
                Timber.d("not successful")
                emptyLayout.visibility = View.VISIBLE
                recycler.visibility = View.GONE
                return
            }
            emptyLayout.visibility = View.GONE
            recycler.visibility = View.VISIBLE
            adapter.addMultiple(it)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment StudentRemarksFragment.
         */
        fun newInstance() = StudentRemarksFragment();
    }
}
