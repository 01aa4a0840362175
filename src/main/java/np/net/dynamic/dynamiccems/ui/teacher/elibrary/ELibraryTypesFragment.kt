/*
 * A teacher screen that lists e-library types for the employee id stored in preferences and opens
 * a detail screen for the tapped type. onViewCreated reads the id and wires the adapter and views.
 * onActivityCreated runs after it, then asks the view model for the types and observes the result,
 * so the id and the adapter are both set before any data arrives. The observer switches between
 * the list and the no-data message. A row click swaps in ELibraryDetailFragment through the host
 * activity.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity
import np.net.dynamic.dynamiccems.utils.Pref

import timber.log.Timber

class ELibraryTypesFragment : TeacherBasicFragment() {
    private lateinit var adapter: ELibraryTypesAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: ELibraryTypesViewModel
    /**
     * Stays 0 until onViewCreated reads it from preferences. The request that uses it is only
     * issued later, in onActivityCreated.
     */
    private var employeeId = 0

    private lateinit var progressBar: ProgressBar
    private lateinit var noDataFound: TextView
    companion object {
        fun newInstance(): ELibraryTypesFragment = ELibraryTypesFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teacher_elibrary, container, false)
    }

    override fun onResume() {
        super.onResume()
        changeTitle(getString(R.string.elibrary))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        employeeId = Pref(view.context).getInt("employee_id")
        adapter = ELibraryTypesAdapter(eLibraryClickListener)
        recyclerView = view.findViewById(R.id.eLibrary_types_recycler)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        progressBar = view.findViewById(R.id.eLibrary_progressBar)
        noDataFound = view.findViewById(R.id.eLibrary_no_data_found)
        noDataFound.text = "No Data Available"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as TeacherRootActivity).supportActionBar?.title = "e Library"
        viewModel = ViewModelProvider(this).get(ELibraryTypesViewModel::class.java)
        Timber.d("employeeId $employeeId")
        // Each call starts a new request and returns a new LiveData, so recreating the view
        // requests the types again. Observing with viewLifecycleOwner drops this observer when the
        // view is destroyed.
        viewModel.getELibraryTypes(employeeId)
            .observe(viewLifecycleOwner, eLibraryTypesObserver)
    }

    /**
     * Runs on the main thread once the callback posts the converted list. An empty list shows the
     * no-data message, and that includes the empty list posted on a failure.
     */
    private val eLibraryTypesObserver: Observer<List<ELibraryTypesUi>> =
        object :Observer<List<ELibraryTypesUi>>{
            override fun onChanged(list: List<ELibraryTypesUi>?) {
                showProgressBar()
                if (list!!.isEmpty() || list == null){
                    showEmpty()
                }
                else{
                    showData()
                    adapter.addELibraryTypes(list)
                }
            }

        }

    /**
     * Created together with the fragment, so it already exists when onViewCreated passes it to the
     * adapter. It casts the host to TeacherRootActivity and passes the tapped type's id and name
     * to the detail screen.
     */
    private val eLibraryClickListener =
        object : ELibraryTypesAdapter.ELibraryListener {
            override fun onELibraryClick(model: ELibraryTypesUi) {
                (activity as TeacherRootActivity).changeFragment(
                    ELibraryDetailFragment.newInstance(
                        model.id,
                        model.name
                    )
                )
            }

        }

    /**
     * Each of the three show methods makes exactly one of the list, the progress bar and the empty
     * message visible and hides the other two.
     */
    private fun showData() {
        noDataFound.visibility = View.GONE
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        recyclerView.visibility = View.GONE
        progressBar.visibility = View.GONE
        noDataFound.visibility = View.VISIBLE
    }

    private fun showProgressBar() {
        recyclerView.visibility = View.GONE
        noDataFound.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }
}
