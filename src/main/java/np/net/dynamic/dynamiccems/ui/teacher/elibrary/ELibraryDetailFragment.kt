/*
 * Shows the e-library entries of one type for the logged-in employee in a list, and reports file
 * downloads through a blocking dialog and toasts. onViewCreated reads the employee id and wires
 * the RecyclerView, then onActivityCreated sets the title, asks the view model for the entries and
 * observes the result. The observer switches among three visibility states: loading, data or
 * empty. The fragment must be built through newInstance, because the type id and name are read
 * from its arguments on every access.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.downloader.Progress
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.BasicFragment
import np.net.dynamic.dynamiccems.ui.informatics.utils.DownloadHelper
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity
import np.net.dynamic.dynamiccems.utils.LoadingAlertDialog
import np.net.dynamic.dynamiccems.utils.Pref

class ELibraryDetailFragment(): BasicFragment(), DownloadHelper.OnDownload {
    /**
     * Stays 0 until onViewCreated reads it, which runs before onActivityCreated sends the request.
     */
    private var employeeId: Int=0
    /**
     * Computed on each access. requireArguments throws if no arguments were set, and a missing key
     * gives 0.
     */
    private val eLibraryTypeId get() = requireArguments().getInt("eLibraryTypeId")
    /**
     * Can be null, and the action bar title is then set to null.
     */
    private val eLibraryTypeName get() = requireArguments().getString("eLibraryTypeName")
    /**
     * Created in onActivityCreated. The download callbacks below show and dismiss it, so they rely
     * on that step having run.
     */
    lateinit var loadingAlertDialog:LoadingAlertDialog
    private lateinit var progressBar: ProgressBar
    private lateinit var eLibraryDetailAdapter: ELibraryDetailAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var noDataFound: TextView
    private lateinit var viewModel: ELibraryDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teacher_elibrary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        employeeId= Pref(view.context).getInt("employee_id")
        recyclerView= view.findViewById(R.id.eLibrary_types_recycler)
        // The adapter receives this fragment, which implements DownloadHelper.OnDownload.
        eLibraryDetailAdapter = ELibraryDetailAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = eLibraryDetailAdapter
        progressBar = view.findViewById(R.id.eLibrary_progressBar)
        noDataFound = view.findViewById(R.id.eLibrary_no_data_found)
        noDataFound.text = "No Data Available"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Assumes the host is TeacherRootActivity. Any other host makes this cast throw
        // ClassCastException.
        val supportActionBar = (activity as TeacherRootActivity).supportActionBar
        supportActionBar?.title = eLibraryTypeName
        // The view model is scoped to this fragment.
        viewModel = ViewModelProvider(this).get(ELibraryDetailViewModel::class.java)
        // Each call starts a new request and returns a new LiveData. Observing with
        // viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel.getELibrary(employeeId,eLibraryTypeId)
            .observe(viewLifecycleOwner, eLibraryDetailObserver)
        loadingAlertDialog= LoadingAlertDialog.newInstance("Download In Progress","Downloading file ")
        // Because the dialog cannot be cancelled, only the callbacks below close it.
        loadingAlertDialog.setCancelable(false)
    }

    /**
     * The view model turns failed calls into empty lists too, so a network error shows "No Data
     * Available" rather than an error.
     */
    private val eLibraryDetailObserver =
        Observer<List<ELibraryUi>> { it ->
            showProgressBar()
            if (it.isNotEmpty() && it!=null) {
                showData()
                eLibraryDetailAdapter.addELibrary(it)

            } else {
                showEmpty()

            }
        }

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

    companion object {
        /**
         * The values are kept in the arguments, so a fragment rebuilt by the framework has them
         * too.
         */
        fun newInstance(eLibraryTypeId: Int,eLibraryTypeName:String): ELibraryDetailFragment {
            val args = ELibraryDetailFragment()
            // These keys must match the strings read in the getters above. A mismatch is not
            // reported: getInt silently yields 0.
            args.arguments = bundleOf("eLibraryTypeId" to eLibraryTypeId, "eLibraryTypeName" to eLibraryTypeName)
            return args
        }

    }

    override fun onProgress(progress: Progress) {

    }

    override fun onStartOrResume() {
        // Shown in the child fragment manager, under this fragment's tag.
        loadingAlertDialog.show(childFragmentManager,tag)
    }

    override fun onCancel() {
        loadingAlertDialog.dismissDialogView()
        Toast.makeText(
                requireContext(),
                "Download cancelled.",
                Toast.LENGTH_LONG
            ).show()
    }

    override fun onComplete() {
        loadingAlertDialog.dismissDialogView()
        Toast.makeText(
                requireContext(),
                "Download complete.",
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * When error is null, the toast reads "An error occurred : null".
     */
    override fun onError(error: Error?) {
        loadingAlertDialog.dismissDialogView()
        Toast.makeText(
                requireContext(),
                "An error occurred : ${error?.message}",
                Toast.LENGTH_LONG
            ).show()
    }

}
