/*
 * Shows a teacher's homework for a chosen date range in a list, alongside a class spinner. The
 * range can be picked in two ways: a filter dialog with preset spans, or a floating button that
 * opens a range picker. Each path stores the range in fromDate and toDate, and fetchHomeworkList
 * then packs it with the stored employee id into a Bundle for the view model. observeHomeworkList
 * answers each result by showing either the list or a message. Views are bound in onViewCreated
 * and must exist before onActivityCreated registers observers and starts the first fetch. The
 * range survives recreation through the saved instance state.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Calendar
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity
import np.net.dynamic.dynamiccems.ui.teacher.homeworkdetails.HomeworkDetailsFragment
import np.net.dynamic.dynamiccems.utils.DateRangePickerDialog
import np.net.dynamic.dynamiccems.utils.FilterDialogFragment
import np.net.dynamic.dynamiccems.utils.NetworkUtils
import np.net.dynamic.dynamiccems.utils.Pref
import timber.log.Timber

class HomeworkListFragment : TeacherBasicFragment() {
    /**
     * Built when the fragment is constructed, before any view exists. Tapping a row opens the
     * details dialog for that item.
     */
    private val homeworkAdapter = initAdapter()
    /**
     * Both dates stay "" until a range is chosen or restored. areDatesNotSelected treats blank as
     * no range.
     */
    private var fromDate = ""
    private var toDate = ""
    private val viewModel: HomeworkListViewModel by lazy {
        ViewModelProvider(this).get(HomeworkListViewModel::class.java)
    }
    private lateinit var rvHomeworkList: RecyclerView
    private lateinit var fabPickDate: FloatingActionButton
    private lateinit var progressBar: ProgressBar
    private lateinit var tvEmptyState: TextView
    private lateinit var dateRangePickerDialog: DateRangePickerDialog
    private lateinit var mSpSelectClass: Spinner
    private lateinit var mFilter: ImageView

    private fun initAdapter(): HomeworkListAdapter {
        return HomeworkListAdapter(object : HomeworkListAdapter.OnHomeworkListClickListener {
            override fun onClick(homeworkUI: HomeworkUi) {
                showHomeworkDetailsDialog(homeworkUI)
            }

            private fun showHomeworkDetailsDialog(homeworkUI: HomeworkUi) {
                val fragment = HomeworkDetailsFragment.newInstance(homeworkUI).apply {
                    // Set to not cancelable, so pressing back or touching outside does not dismiss
                    // the dialog.
                    this.isCancelable = false
                }
                // Casts the host to TeacherRootActivity to use its fragment manager, so hosting
                // this fragment in any other activity throws ClassCastException.
                fragment.show((context as TeacherRootActivity).supportFragmentManager, fragment.tag)

            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_homework_list, container, false)

    override fun onResume() {
        super.onResume()
        getString(R.string.homework_list).let { changeTitle(it) }
        setSubtitle()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSpSelectClass = view.findViewById(R.id.select_class)
        mFilter = view.findViewById(R.id.filter)
        with(mFilter) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // These labels must match the string comparisons in onFilterChoiceComplete
                    // exactly, or no branch is taken.
                    var supported = arrayOf("One week", "One month", "Custom range")
                    FilterDialogFragment.show(
                        requireContext(),
                        supported,
                        object : FilterDialogFragment.OnFilterChoiceCompleteListener {
                            override fun onFilterChoiceComplete(value: String) {
                                if (value.equals("One week")) {
                                    val c = Calendar.getInstance()
                                    // Calendar months are zero-based, hence the +1. Parts are not
                                    // zero-padded, so the fifth day of March gives year-3-5.
                                    toDate = c.get(Calendar.YEAR).toString() +
                                            "-" + (c.get(Calendar.MONTH) + 1).toString() +
                                            "-" + c.get(Calendar.DAY_OF_MONTH).toString()
                                    // Moves the same Calendar back seven days, so the start date
                                    // can fall in the previous month or year.
                                    c.add(Calendar.DATE, -7)
                                    fromDate = c.get(Calendar.YEAR).toString() +
                                            "-" + (c.get(Calendar.MONTH) + 1).toString() +
                                            "-" + c.get(Calendar.DAY_OF_MONTH).toString()

                                } else if (value.equals("One month")) {
                                    val c = Calendar.getInstance()
                                    toDate = c.get(Calendar.YEAR).toString() +
                                            "-" + (c.get(Calendar.MONTH) + 1).toString() +
                                            "-" + c.get(Calendar.DAY_OF_MONTH).toString()
                                    // Subtracts the length of the current month rather than one
                                    // calendar month. On April 20, April's 30 days are removed, so
                                    // the start becomes March 21.
                                    c.add(Calendar.DATE, -(c.getActualMaximum(Calendar.DAY_OF_MONTH)))
                                    fromDate = c.get(Calendar.YEAR).toString() +
                                            "-" + (c.get(Calendar.MONTH) + 1).toString() +
                                            "-" + c.get(Calendar.DAY_OF_MONTH).toString()
                                } else if (value.equals("Custom range")) {
                                    // Only opens the dialog. The fetch below still runs with the
                                    // dates already stored, and the picked range triggers a second
                                    // fetch from onDatePicked.
                                    showDatePicker()
                                }
                                // Runs after every choice, including one that matches no branch,
                                // which simply refetches the current range.
                                updateSelectedDateRange(fromDate, toDate)
                                fetchHomeworkList(fromDate, toDate)
                            }

                        })
                }
            })
        }
        initRecyclerView(view)
        initViews(view)
    }

    /**
     * Uses the same seven-day computation as the One week filter branch and serves as the default
     * range when none is stored.
     */
    private fun showOneWeekData() {

        val c = Calendar.getInstance()
        toDate = c.get(Calendar.YEAR).toString() +
                "-" + (c.get(Calendar.MONTH) + 1).toString() +
                "-" + c.get(Calendar.DAY_OF_MONTH).toString()
        c.add(Calendar.DATE, -7)
        fromDate = c.get(Calendar.YEAR).toString() +
                "-" + (c.get(Calendar.MONTH) + 1).toString() +
                "-" + c.get(Calendar.DAY_OF_MONTH).toString()
        updateSelectedDateRange(fromDate, toDate)
        fetchHomeworkList(fromDate, toDate)
    }

    private fun initRecyclerView(view: View) {
        rvHomeworkList = view.findViewById<RecyclerView>(R.id.rv_homework_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = homeworkAdapter
        }
    }

    private fun initViews(view: View) {
        fabPickDate = view.findViewById(R.id.fab_pick_date)
        progressBar = view.findViewById(R.id.pb_homework_list)
        tvEmptyState = view.findViewById(R.id.tv_empty_state_homework_list)
    }

    /**
     * Restores the range saved in onSaveInstanceState, then fetches either that range or, when it
     * is blank, the default week. Observers are bound to viewLifecycleOwner, so they rely on the
     * view created earlier.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeHomeworkList()


        savedInstanceState?.let {
            updateSelectedDateRange(
                it.getString("dateFrom", ""),
                it.getString("dateTo", "")
            )
            setSubtitle()
        }
        fabPickDateListener()
        // Refills the spinner on each emission of the class list. ArrayAdapter renders each item
        // through its toString.
        viewModel.fetchClassList().observe(viewLifecycleOwner, object : Observer<List<ClassListModel>> {
            override fun onChanged(t: List<ClassListModel>) {
                val arrayAdapter = ArrayAdapter(
                        requireContext(), android.R.layout.simple_list_item_1, t
                )
                arrayAdapter.setDropDownViewResource(R.layout.item_simple_drop_down)
                mSpSelectClass.adapter = arrayAdapter
                Timber.d("we have ${t.size} items in list.")
            }
        })

        // The "No Date Selected" text stays visible only until the one-week result reaches the
        // observer, which swaps the view.
        if (areDatesNotSelected()) {
            prepareEmptyState("No Date Selected")
            showOneWeekData()
        } else {
            fetchHomeworkList(fromDate, toDate)
        }
    }

    /**
     * True if either end is blank, as on a fresh start with no saved state.
     */
    private fun areDatesNotSelected() = fromDate.isBlank() || toDate.isBlank()

    private fun observeHomeworkList() {
        viewModel.getHomeworkList().observe(
            viewLifecycleOwner,
            { t ->
                setSubtitle()
                // showHomeworkList runs first and the checks below may then switch to the empty
                // state. Later messages overwrite earlier ones, so a failure carrying null data
                // ends up showing "No homework list found". The adapter is updated only when the
                // result is not failed and the data is non-empty, so the !! below never sees null.
                var hasData = true
                showHomeworkList()
                if (t.isFailure) {
                    hasData = false
                    prepareEmptyState("Couldn't get homework list")
                }
                val data = t.data
                if (data == null) {
                    hasData = false
                    prepareEmptyState("No homework list found")
                } else if (data.isEmpty()) {
                    hasData = false
                    prepareEmptyState("No homework list found")
                }
                if (hasData) {
                    homeworkAdapter.updateHomeworkList(data!!)

                }
            })
    }

    private fun setSubtitle() {
        changeSubTitle("$fromDate to $toDate")
    }


    /**
     * Sets the message before switching views, so the empty text never shows stale wording.
     */
    private fun prepareEmptyState(message: String) {
        tvEmptyState.text = message
        showEmptyState()
    }

    private fun fabPickDateListener() {
        fabPickDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDatePicker()
            }
        })
    }

    /**
     * Builds a fresh dialog on each call. The picked range is stored before anything else and the
     * progress bar is shown. With no connection it stops at a message; if the fragment has no
     * context, the check yields null and the fetch still goes ahead.
     */
    internal fun showDatePicker() {
        dateRangePickerDialog = DateRangePickerDialog.newInstance().apply {
            setOnDatePickListener(object : DateRangePickerDialog.OnDatePickListener {
                override fun onDatePicked(dateFrom: String?, middle: String?, dateTo: String?) {
                    updateSelectedDateRange(dateFrom, dateTo)
                    showProgressBar()
                    val hasNoInternet: Boolean? =
                        this@HomeworkListFragment.context?.let { NetworkUtils.hasNoInternetConnection(it) }
                    if (hasNoInternet == true) {
                        prepareEmptyState("No Internet Connection")
                    } else {
                        fetchHomeworkList(dateFrom, dateTo)
                    }
                }

            })
        }
        dateRangePickerDialog.show(childFragmentManager, dateRangePickerDialog.tag)
    }

    internal fun fetchHomeworkList(dateFrom: String?, dateTo: String?) {
        // The employee id is read before the bundle is built, and the bundle is passed to the view
        // model, which runs the request.
        prepareBundle(dateFrom, dateTo, getEmployeeID()).also { viewModel.fetchHomeworkList(it) }
    }

    private fun getEmployeeID() = Pref(context).getInt("employee_id")

    private fun prepareBundle(dateFrom: String?, dateTo: String?, employeeID: Int): Bundle {
        val bundle = Bundle()
        // Without a context the bundle is returned empty, with no employee id or dates.
        if (context == null) return bundle
        bundle.putInt(viewModel.KEY_EMPLOYEE_ID, employeeID)
        bundle.putString(viewModel.KEY_FROM_DATE, dateFrom)
        bundle.putString(viewModel.KEY_TO_DATE, dateTo)
        return bundle
    }

    internal fun updateSelectedDateRange(dateFrom: String?, dateTo: String?) {
        // Null ends become "", which areDatesNotSelected counts as unselected.
        fromDate = dateFrom ?: ""
        toDate = dateTo ?: ""
    }

    /**
     * Each of the three show methods leaves exactly one of the progress bar, list and empty text
     * visible.
     */
    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        rvHomeworkList.visibility = View.GONE
        tvEmptyState.visibility = View.GONE
    }

    private fun showHomeworkList() {
        rvHomeworkList.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        tvEmptyState.visibility = View.GONE
    }

    private fun showEmptyState() {
        tvEmptyState.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        rvHomeworkList.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        // The subtitle is cleared here and set again on resume or on the next list emission.
        clearSubtitle()
    }

    private fun clearSubtitle() {
        changeSubTitle("")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys must match those read back in onActivityCreated.
        outState.putString("dateFrom", fromDate)
        outState.putString("dateTo", toDate)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun resetDates() {
        fromDate = ""
        toDate = ""
    }

    companion object {
        fun newInstance(): HomeworkListFragment = HomeworkListFragment()
    }
}
