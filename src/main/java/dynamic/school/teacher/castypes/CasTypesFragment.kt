/*
 * Runs a CAS mark-entry screen for teachers: a configuration dialog picks a class, section and
 * exam date, then that class's students are loaded into two side-by-side lists, one of names and
 * one of CAS type checkboxes. Each row's submit callback turns the row's CAS selections into
 * MarkEntryColl records held in markEntryCollList. The floating button checks that every row was
 * submitted, then sends putCasMarkEntryParam with that list and toasts the result. The two lists
 * share one scroll listener and one touch listener, and are told apart only by their tags (0 and
 * 1), so they scroll together.
 */
package dynamic.school.teacher.castypes

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity
import np.net.dynamic.dynamiccems.ui.teacher.castypes.CasEntryConfigDialog
import np.net.dynamic.dynamiccems.ui.teacher.castypes.adapter.StudentNameListAdapter
import np.net.dynamic.dynamiccems.ui.teacher.castypes.adapter.revision.RevisedCasModuleAdapter
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasStudentUi
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasTypesUi
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.MarkEntryColl
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.PutCasMarkEntryParam
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.PutCasMarkEntryResponse
import np.net.dynamic.dynamiccems.ui.teacher.castypes.viewmodel.CasTypesViewModel
import np.net.dynamic.dynamiccems.ui.teacher.castypes.viewmodel.PutCasMarkEntryViewModel
import np.net.dynamic.dynamiccems.utils.StickyHeaderRecyclerView
import timber.log.Timber

class CasTypesFragment : TeacherBasicFragment() {
    lateinit var casModuleAdapter: RevisedCasModuleAdapter
    private lateinit var viewModel: CasTypesViewModel
    private lateinit var studentNameAdapter: StudentNameListAdapter
    lateinit var putCasMarkEntryViewModel: PutCasMarkEntryViewModel
    private lateinit var txtNoData: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var studentNameRecycler: RecyclerView

    private lateinit var floatingBtn: FloatingActionButton
    private lateinit var emptyLayout: ConstraintLayout
    /**
     * Tag (0 names, 1 marks) of the list most recently touched; only that list pushes its scroll
     * offsets to the other, which keeps the mirrored scrolls from echoing back.
     */
    private var mTouchedRvTag = 0

    var putCasMarkEntryParam = PutCasMarkEntryParam()
    /**
     * Shared by onSubmitClickListener, which adds and removes entries, and the floating button,
     * which sends it; a new configuration clears it.
     */
    var markEntryCollList = ArrayList<MarkEntryColl>()
    /**
     * Set when the dialog completes and reset in onDestroyView, so a recreated view asks for a
     * configuration again.
     */
    private var isConfigDone = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cas_types, container, false)
    }

    /**
     * Only wires views here; view models are obtained later in onActivityCreated, and the mark
     * list gets its adapter only once students arrive.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        floatingBtn = view.findViewById(R.id.cas_floatingActionButton)
        txtNoData = view.findViewById(R.id.cas_no_data)
        progressBar = view.findViewById(R.id.cas_progress)
        emptyLayout = view.findViewById(R.id.empty_layout)
        studentNameAdapter = StudentNameListAdapter()
        studentNameRecycler = view.findViewById(R.id.student_name_list_recycler)
        studentNameRecycler.layoutManager = LinearLayoutManager(view.context)
        studentNameRecycler.setHasFixedSize(true)
        studentNameRecycler.adapter = studentNameAdapter
        // Section callback marks only position 0 as a section, with a blank title, so a single
        // header stays pinned above the name column.
        studentNameRecycler.addItemDecoration(
            StickyHeaderRecyclerView(
                R.layout.student_name_list_header,
                0,
                true,
                arrayListOf(),
                object : StickyHeaderRecyclerView.SectionCallback {

                    override fun isSection(position: Int): Boolean {
                        return position == 0

                    }

                    override fun getSectionHeader(position: Int): CharSequence {
                        return " "
                    }
                })
        )
        // Tags 0 and 1 are the indices the scroll listener loops over and looks up with
        // findViewWithTag, so they must stay 0 and 1.
        studentNameRecycler.tag = 0;
        studentNameRecycler.addOnScrollListener(onScrollListener)
        studentNameRecycler.addOnItemTouchListener(onTouchListener);
        studentNameRecycler.isNestedScrollingEnabled = false;
        recyclerView = view.findViewById(R.id.casStudentRecycler)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.tag = 1;
        recyclerView.addOnScrollListener(onScrollListener)
        recyclerView.addOnItemTouchListener(onTouchListener);
        recyclerView.isNestedScrollingEnabled = false;

    }

    /**
     * When the host shows this fragment while it is already resumed, onResume is run again so that
     * the title and configuration steps happen on becoming visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isResumed) { // fragment is resumed
                onResume()
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Skips the title and dialog work while the fragment is resumed but not shown to the user.
        if (!userVisibleHint) {
            return
        }
        if (!isConfigDone) {
            showConfigDialog()
        } else {
            // onPause cleared the subtitle; the chosen class is shown again.
            changeSubTitle("Class " + putCasMarkEntryParam.className + "-" + putCasMarkEntryParam.sectionName + " | " + "Date " + putCasMarkEntryParam.examDate)
        }
        val toolbarTitle = getString(R.string.cas_marks_entry)
        changeTitle(toolbarTitle)
    }

    /**
     * The dialog is the only path that loads students: its callback clears old entries, observes
     * the student list for the chosen class and section, and stores the chosen parameters for the
     * later submit.
     */
    private fun showConfigDialog() {
        val dialog = CasEntryConfigDialog().newInstance()
        dialog.setOnConfigComplete(object : CasEntryConfigDialog.OnConfigComplete {
            override fun onConfigComplete(casMarkEntryParam: PutCasMarkEntryParam) {
                isConfigDone = true
                showProgressBar()
                markEntryCollList.clear()
                viewModel.getStudentList(casMarkEntryParam.classId, casMarkEntryParam.sectionId)
                    .observe(viewLifecycleOwner, mObserver)


                // The remarks field of the submitted parameters is always set to the fixed text
                // "Remarks".
                casMarkEntryParam.remarks = "Remarks"
                putCasMarkEntryParam = casMarkEntryParam

                //Changing sub title
                val actionBar: ActionBar? =
                    (activity as TeacherRootActivity).supportActionBar
                actionBar?.subtitle =
                    "Class " + putCasMarkEntryParam.className + "-" + putCasMarkEntryParam.sectionName + " | " + "Date " + putCasMarkEntryParam.examDate
            }
        })
        dialog.show(childFragmentManager, dialog.tag)
        // With cancelling turned off, the dialog can only be left by completing it, so
        // isConfigDone and putCasMarkEntryParam are set before any data is shown.
        dialog.isCancelable = false

    }

    override fun onPause() {
        super.onPause()
        changeSubTitle("")
    }

    /**
     * Resetting the flag means a new view for this fragment shows the config dialog again on its
     * next visible resume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isConfigDone = false
        changeSubTitle("")
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // CAS types drive only the header decoration of the mark list; the student rows come from
        // getStudentList once the dialog completes.
        viewModel = ViewModelProvider(this).get(CasTypesViewModel::class.java)
        viewModel.getCasTypes().observe(viewLifecycleOwner, casTypesObserver)

        putCasMarkEntryViewModel =
            ViewModelProvider(this).get(PutCasMarkEntryViewModel::class.java)
        onClickFloatingBtn(floatingBtn)

    }

    private fun onClickFloatingBtn(floatingBtn: FloatingActionButton) {
        floatingBtn.setOnClickListener {
            val casStudents = casModuleAdapter.data
            // Reads the adapter created in mObserver.
            if (casStudents.isEmpty()) {
                Toast.makeText(requireContext(), "No student found", Toast.LENGTH_LONG).show()
            } else {
                // Debug pass only: it logs each row's CAS type entries between separator lines.
                for (student in casStudents) {
                    val size = student.casTypes.size()
                    Timber.d("===============================================")
                    for (i in 0 until size) {
                        val key = student.casTypes.keyAt(i)
                        val obj = student.casTypes.get(key)
                        Timber.d("cas type : %s", obj);
                    }
                    Timber.d("===============================================")
                }

                // The first entry of the adapter's data is the header, so it is left out of the
                // casId check below.
                for (student in casStudents.drop(1)) {
                    // casId is written by onSubmit, so a zero value here means that row's submit
                    // callback was never run; one such row stops the upload.
                    if (student.casId == 0) {
                        Toast.makeText(
                            requireContext(),
                            "Every students mark not checked",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return@setOnClickListener
                    }
                }


                Timber.d("markEntryCollList $markEntryCollList")

                // Every row already passed the check above, so the list holds one entry per
                // selected CAS type per student.
                putCasMarkEntryParam.markEntryColl = markEntryCollList

                // Each click starts a new call and adds a new observer; the toast shows the server
                // message on success and a fixed text on failure.
                putCasMarkEntryViewModel.putCasMarkEntry(putCasMarkEntryParam)
                    .observe(viewLifecycleOwner, object : Observer<PutCasMarkEntryResponse> {
                        override fun onChanged(putCasMarkEntryResponse: PutCasMarkEntryResponse) {
                            if (putCasMarkEntryResponse.isSuccess) {
                                Toast.makeText(
                                    context,
                                    putCasMarkEntryResponse.responseMsg,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    context,
                                    "Cas Mark Entry Failed",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
            }

        }

    }


    /**
     * Every emission of the CAS type list adds a sticky header decoration to the mark list, with
     * the list passed in and a blank title at position 0.
     */
    private val casTypesObserver: Observer<List<CasTypesUi>> =
        Observer { list ->
            recyclerView.addItemDecoration(
                StickyHeaderRecyclerView(R.layout.item_cas_module_header, 0,
                    true,
                    list,
                    object : StickyHeaderRecyclerView.SectionCallback {

                        override fun isSection(position: Int): Boolean {
                            return position == 0
                        }

                        override fun getSectionHeader(position: Int): CharSequence {
                            return " "
                        }
                    })
            )

        }

    /**
     * The progress bar is shown first and then hidden again by showData or showNoData, so the
     * spinner ends hidden whichever branch runs.
     */
    private val mObserver: Observer<List<CasStudentUi>> =
        Observer { studentList ->
            Timber.d("student List : $studentList.")
            showProgressBar()
            if (studentList.isEmpty()) {
                showNoData()
                Timber.d("no data")
            } else {
                showData()
                // A new adapter is built for each emission from a copy of the list, and the name
                // adapter gets the same students so the rows of both columns match.
                casModuleAdapter = RevisedCasModuleAdapter(
                    requireContext(),
                    ArrayList(studentList),
                    onSubmitClickListener
                )
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = casModuleAdapter

                // set student name
                studentNameAdapter.addStudentsName(studentList)

            }
        }
    /**
     * Runs when a row's submit is pressed: each CAS type of that student becomes one
     * MarkEntryColl, with its id as casId and the student's id.
     */
    private val onSubmitClickListener = object : RevisedCasModuleAdapter.OnSubmitClickListener {
        override fun onSubmit(studentAtPos: CasStudentUi, done: ImageButton, position: Int) {
            val size = studentAtPos.casTypes.size()
            for (i in 0 until size) {
                val markEntryColl = MarkEntryColl()
                val key = studentAtPos.casTypes.keyAt(i)

                val casTypesUi = studentAtPos.casTypes.get(key)
                // Overwritten on each pass, so after the loop the row's casId is the id of the
                // last entry in casTypes; a non-zero value here is what lets the floating button's
                // check pass.
                studentAtPos.casId = casTypesUi.id

                markEntryColl.casId = studentAtPos.casId
                markEntryColl.studentId = studentAtPos.studentId
                markEntryColl.casValue = casTypesUi.isSelected
                // Worked case: a type with minValue 0 and maxValue 2 gives obtainMark 2 when
                // ticked and 0 when not.
                if (markEntryColl.casValue) {
                    // getting value if checked
                    markEntryColl.obtainMark = casTypesUi.maxValue
                } else {
                    // getting value if not checked
                    markEntryColl.obtainMark = casTypesUi.minValue
                }


                // Selected types are added once and deselected ones removed; the add check depends
                // on MarkEntryColl equality, the removal matches on student and cas type.
                if (casTypesUi.isSelected) {
                    if (!markEntryCollList.contains(markEntryColl)) {

                        markEntryCollList.add(markEntryColl)
                    }
                } else {
                    markEntryCollList.removeAll { it.studentId == markEntryColl.studentId && it.casId == markEntryColl.casId }
                }
            }
            // Clearing the pool drops cached view holders, so rows that come back into view are
            // bound again from the updated data.
            recyclerView.recycledViewPool.clear()

            //for avoiding the crash in recycle view
            try {
                casModuleAdapter.notifyItemChanged(position)
            } catch (e: Exception) {

            }

            Timber.d("markEntryCollList size " + markEntryCollList.size)
            Timber.d("markEntryCollList $markEntryCollList")
        }
    }

    /**
     * Shows both lists and the submit button, and hides the empty state and the spinner.
     */
    private fun showData() {
        emptyLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        studentNameRecycler.visibility = View.VISIBLE
        floatingBtn.visibility = View.VISIBLE
    }

    /**
     * Hides both lists and the button, which blocks submitting when the class has no students.
     */
    private fun showNoData() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.GONE
        studentNameRecycler.visibility = View.GONE
        floatingBtn.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
    }

    /**
     * Leaves the name list as it is while the mark list and the button are hidden.
     */
    private fun showProgressBar() {
        emptyLayout.visibility = View.GONE
        recyclerView.visibility = View.GONE
        floatingBtn.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }


    private val onTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Recorded before any scroll is sent out, so onScrolled can tell which list is driving
            // and which is only following.
            this@CasTypesFragment.mTouchedRvTag = rv.tag as Int // get TouchedRv's Tag
            // In touch mode both checks pass, so a new touch stops any fling in either list before
            // the touched list starts driving.
            if (recyclerView.isInTouchMode) {
                studentNameRecycler.stopScroll()                // stop the name list scrolling
            }
            if (studentNameRecycler.isInTouchMode) {
                recyclerView.stopScroll()
            }
            // Returning false lets each list handle its own touches and scrolls normally.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Example: dragging the names (tag 0) by dy = 30 calls scrollBy(0, 30) on tag 1; that
            // list then reports its own onScrolled, but its tag differs from mTouchedRvTag, so
            // nothing is sent back.
            if (recyclerView.tag == mTouchedRvTag) {                                    // this RecyclerView is being touched
                // The range 0..1 matches the two tags set in onViewCreated; a third list would
                // need both a new tag and a wider range.
                for (i in 0..1) {                                     // scroll all other RecyclerViews
                    if (i != recyclerView.tag as Int) {
                        (view?.findViewWithTag<View>(i) as RecyclerView?)?.scrollBy(dx, dy)
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

}
