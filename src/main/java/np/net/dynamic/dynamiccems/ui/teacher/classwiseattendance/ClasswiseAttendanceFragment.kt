/*
 * Lets a teacher pick a class, section and exam, then view and save each student's exam attendance
 * for it. A choice from the chooser dialog arrives in onSelectionComplete, which stores the ids,
 * fetches the student list and keys one MergeTwoModel per student by id. It then fetches the
 * class's attendance records and merges them into those models on a coroutine, handing the list to
 * the adapter on the main thread. Edits to the working-days field go through a confirmation dialog
 * before reaching the adapter. The send button posts the merged list through the view model, and
 * it only does so once rows have loaded, because classId, sectionId and examTypeId are set only
 * after a selection.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.BasicFragment
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.SuggestionReturnParams
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.BaseActivity
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.ui.teacher.data.MergeTwoModel
import np.net.dynamic.dynamiccems.ui.teacher.data.SendStudentListForExamAttendanceModel
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentAttendanceViewModel
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentListForAttendanceModel
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.TeacherResultSummaryParam
import np.net.dynamic.dynamiccems.utils.Pref

import timber.log.Timber

/**
 * Handles clicks on the chooser and send image views itself and receives the chooser's result
 * through onSelectionComplete.
 */
class ClasswiseAttendanceFragment : TeacherBasicFragment(),
    View.OnClickListener,
    ClassWiseExamAttendanceChooser.OnExamAttendanceChoiceCompleteListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_classwise_attendance, container, false)
    }

    /**
     * Shows the prompt message and hides the working-days input; INVISIBLE keeps the input's
     * layout space, while makeInputVisible removes the message entirely with GONE.
     */
    private fun makeInputInVisible() {
        message.visibility = TextView.VISIBLE
        workingDays.visibility = TextInputLayout.INVISIBLE
    }

    fun makeInputVisible() {
        message.visibility = TextView.GONE
        workingDays.visibility = TextInputLayout.VISIBLE
    }

    /**
     * The title is reapplied on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        changeTitle(getString(R.string.class_wise_attendance))
    }

    /**
     * Cancelling the merge job stops a pending main-thread block from updating views after they
     * are destroyed.
     */
    override fun onDestroyView() {
        mergeJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        message = view.findViewById(R.id.textView16)
        chooseClassExamId = view.findViewById(R.id.imageView33)
        recyclerView = view.findViewById(R.id.recycler_view)
        progressBar = view.findViewById(R.id.progressbar)
        btnSend = view.findViewById(R.id.imageView27)
        emptyLayout = view.findViewById(R.id.textView55)
        workingDays = view.findViewById(R.id.textInputLayout9)

        // The input stays hidden until attendance rows have been loaded.
        makeInputInVisible()

        // On ACTION_DOWN, if no rows are loaded, the chooser opens instead; returning false in
        // every case lets the EditText still take focus and place the cursor.
        workingDays.editText?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                event?.let {
                    if (it.action == MotionEvent.ACTION_DOWN) {
                        if (!::classWiseExamAttendanceAdapter.isInitialized || classWiseExamAttendanceAdapter.isEmpty()) {
                            chooseClassExamId.performClick()
                        }
                    } else {
                        return false
                    }
                }
                return false
            }
        })

        // Captured by the watcher below, so the blank-field warning fires at most once per view
        // creation.
        var alreadyShownPopup = false
        workingDays.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // The flag is set before setText("0") below, so the text change that call causes
                // returns here at once instead of warning again.
                if (alreadyShownPopup) return

                // Only reacts when no rows have ever loaded and the text became blank; it then
                // forces "0" and disables the field until data arrives.
                if (!::classWiseExamAttendanceAdapter.isInitialized && p0?.isBlank() == true) {
                    alreadyShownPopup = true
                    Toast.makeText(
                        requireActivity(),
                        "You have not chosen class and section. Please choose it first.",
                        Toast.LENGTH_LONG
                    ).show()
                    chooseClassExamId.performClick()

                    workingDays.editText?.setText("0")
                    workingDays.editText?.isEnabled = false
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        workingDays.editText?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                if (!hasFocus) return
                if (!::classWiseExamAttendanceAdapter.isInitialized || classWiseExamAttendanceAdapter.isEmpty()) {
                    Toast.makeText(
                        requireActivity(),
                        "You have not chosen class and section. Please choose it first.",
                        Toast.LENGTH_LONG
                    ).show()
                    chooseClassExamId.performClick()
                }
            }
        }

        workingDays.editText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                // Only the IME send action triggers confirmation, but returning true consumes
                // every editor action.
                if (p1 == EditorInfo.IME_ACTION_SEND) {
                    confimAndUpdateWorkingDays()
                }
                return true
            }
        })

        workingDays.editText?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                // Leaving the field is the other path to confirmation, besides the send action.
                if (!hasFocus) {
                    confimAndUpdateWorkingDays()
                }
            }
        }


        // employeeId stays -1 until this read; it is sent as the saving employee's id.
        employeeId = Pref(context).getInt("employee_id")
        btnSend.setOnClickListener(this)
        chooseClassExamId.setOnClickListener(this)
        progressBar.visibility = View.GONE
        emptyLayout.visibility = TextView.VISIBLE
    }

    /**
     * Compares the field with the first row's working days and does nothing if no row exists, the
     * text is unchanged, or it is blank. Otherwise it asks, in a dialog that cannot be dismissed,
     * whether to apply the new value. Example: the first row holds "20", the user types "22" and
     * leaves the field, so the dialog appears. Choosing no restores "20" and clears focus; the
     * focus loss calls this method again, which now finds equal text and returns.
     */
    private fun confimAndUpdateWorkingDays() {

        mMarkEntryAdapter.getFirstItem()?.let { firstItem ->
            if (firstItem.workingDays == (workingDays.editText?.text?.toString() ?: "")) {
                Timber.d("nothing has changed .. user hasn't changed anything here ..")
                return@let
            }
            if (workingDays.editText?.text?.toString()?.isBlank() == true) {
                Timber.d("nothing has changed .. user hasn't changed anything here ..")
                return@let
            }

            ClassWiseAttendanceResetChoice(object : ClassWiseAttendanceResetChoice.OnDialogOptionSelectedListener {
                override fun onYes() {
                    // The "0" fallback only applies if the EditText or its text is null.
                    mMarkEntryAdapter.setWorkingDays(
                        workingDays.editText?.text?.toString()
                            ?: "0"
                    )
                }

                override fun onNo() {
                    workingDays.editText?.setText(firstItem.workingDays)
                    workingDays.editText?.clearFocus()
                }

            }).apply {
                isCancelable = false
                show(this@ClasswiseAttendanceFragment.childFragmentManager, "CWAOD")
            }
        }
    }

    /**
     * Both view models are scoped to this fragment, so they live as long as it does and are ready
     * before any click can reach onClick.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        studentAttendanceViewModel = ViewModelProvider(this).get(
            StudentAttendanceViewModel::class.java
        )
        viewModel = ViewModelProvider(this).get(
            ClassWiseExamAttendanceViewModel::class.java
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageView33 -> {
                // The chooser is shown in the child fragment manager, and its result comes back to
                // onSelectionComplete.
                ClassWiseExamAttendanceChooser().apply {
                    show(this@ClasswiseAttendanceFragment.childFragmentManager, "classwiseAttendance")
                }.also {
                    it.setOnSelectionCompleteListener(this)
                }
            }
            R.id.imageView27 -> {
                BaseActivity.hideSoftKeyboard(activity)
                // An uninitialised or empty adapter means nothing is loaded, so the chooser opens
                // instead; this also keeps the lateinit ids from being read before a selection
                // sets them.
                if (!::classWiseExamAttendanceAdapter.isInitialized || classWiseExamAttendanceAdapter.isEmpty()) {
                    chooseClassExamId.performClick()
                    return
                }

                // Blank text and the literal "0" are rejected. The check compares text, so a value
                // such as "00" passes.
                when (workingDays.editText?.text!!.isEmpty() || workingDays.editText?.text!!.toString() == "0") {
                    true -> workingDays.error = "This field must be filled"
                    else -> {
                        classWiseExamAttendanceAdapter.let {
                            // An empty result from getAllIfAnyOneIsValid stops the save with a
                            // toast.
                            if (it.getAllIfAnyOneIsValid().isEmpty()) {
                                Toast.makeText(
                                    requireActivity(),
                                    "Please fill in details for all the students.", Toast.LENGTH_LONG
                                ).show()
                                return
                            }

                            // Sends the ids stored by the last selection and the employee id read
                            // at view creation. Each click observes a new LiveData with this
                            // fragment as owner.
                            viewModel.putSaveExamWiseAttendance(
                                examId = examTypeId,
                                classId = classId,
                                sectionId = sectionId,
                                employeeId = employeeId,
                                mergeTwoModels = it.mergeTwoModelList()
                            )
                                .observe(this, object : Observer<SuggestionReturnParams> {
                                    override fun onChanged(t: SuggestionReturnParams?) {
                                        t?.let {

                                            // On a response the input is shown again, the server's
                                            // message is toasted and the list is redrawn.
                                            makeInputVisible()

                                            Toast.makeText(
                                                requireActivity(),
                                                it.responseMSG,
                                                Toast.LENGTH_LONG
                                            ).show()
                                            recyclerView.adapter!!.notifyDataSetChanged()
                                        }
                                    }
                                })
                        }
                    }
                }

            }
        }
    }

    /**
     * Assigned only in onSelectionComplete; reading them before a selection throws.
     */
    private lateinit var classId: String
    private lateinit var sectionId: String
    private lateinit var examTypeId: String

    /**
     * Hides the working-days field while loading. A null params makes every id the text "null",
     * and the toInt calls below then throw NumberFormatException.
     */
    override fun onSelectionComplete(params: SendStudentListForExamAttendanceModel?) {
        progressBar.visibility = View.VISIBLE
        workingDays.visibility = TextInputLayout.GONE
        val param = TeacherResultSummaryParam()
        param.passKey = params?.passKey
        param.classId = params?.classId.toString()
        param.examTypeId = params?.examTypeId.toString()
        param.sectionId = params?.sectionId.toString()

        // save the details.
        classId = params?.classId.toString()
        sectionId = params?.sectionId.toString()
        examTypeId = params?.examTypeId.toString()


        Timber.d("we are fetching for class $classId and section: $sectionId")

        // fetch the student list first, then fetch the exam attendances for it.
        studentAttendanceViewModel.fetchStudents(classId.toInt(), sectionId.toInt()).observe(
            this, object : Observer<List<StudentListForAttendanceModel>> {
                override fun onChanged(t: List<StudentListForAttendanceModel>?) {

                    // With no students the rows are cleared and the attendance fetch is skipped.
                    if (t.isNullOrEmpty()) {
                        progressBar.visibility = View.GONE
                        mMarkEntryAdapter.setMergeTwoModel(arrayListOf())
                        return
                    }
                    // Keyed by studentId as text; if two students share an id, the later one
                    // replaces the earlier.
                    val mergeMap = HashMap<String, MergeTwoModel>()
                    t.forEach { student ->
                        val model = MergeTwoModel.prepareFrom(student)
                        model.examTypeId = examTypeId
                        mergeMap[model.studentId] = model
                    }
                    Timber.i("we have total students : ${t.size}")
                    getClassAttendanceSummary(mergeMap, param)
                }
            }
        )


    }

    /**
     * Fetches the class's attendance records for the chosen exam and merges each into the student
     * model with the same id.
     */
    private fun getClassAttendanceSummary(
        mergeMap: HashMap<String, MergeTwoModel>, param: TeacherResultSummaryParam
    ) {
        viewModel.getClasswiseExamAttendance(param)
            .observe(
                this@ClasswiseAttendanceFragment,
                Observer<List<GetExamWiseAttendanceForClassResponse>?> { t ->
                    progressBar.visibility = View.GONE

                    // With no attendance records the rows are cleared; the progress bar was
                    // already hidden above.
                    if (t.isNullOrEmpty()) {
                        mMarkEntryAdapter.setMergeTwoModel(arrayListOf())
                        return@Observer
                    }

                    makeInputVisible()

                    Timber.d("We have these many responses : ${t.size}")
                    // Kept in mergeJob so onDestroyView can cancel it. Records are merged in
                    // response order, and records with no matching student are dropped. Students
                    // without a record are left out of the list. Example: students 1, 2 and 3 with
                    // records for 3 and 1 give the list [3, 1].
                    mergeJob = CoroutineScope(Dispatchers.IO).launch {
                        val mergeList = arrayListOf<MergeTwoModel>()
                        withContext(Dispatchers.IO) {
                            t.forEach {
                                mergeMap[it.studentId.toString()]?.addDataFrom(it)
                                mergeMap[it.studentId.toString()]?.run {
                                    mergeList.add(this)
                                }
                            }
                        }
                        // View updates run on the main thread; the field shows the first merged
                        // row's working days and stays disabled when nothing merged.
                        withContext(Dispatchers.Main) {
                            recyclerView.visibility = View.VISIBLE
                            emptyLayout.visibility = View.GONE
                            workingDays.visibility = TextInputLayout.VISIBLE
                            if (mergeList.isNotEmpty()) {
                                workingDays.editText?.setText(mergeList[0].workingDays)
                                workingDays.editText?.isEnabled = true
                            } else {
                                workingDays.editText?.isEnabled = false
                            }
                            mMarkEntryAdapter.setMergeTwoModel(mergeList)
                            Timber.d("received responsed against prepared list. : ${mergeList.size}")
                            // The adapter is attached only on the first load. Later selections
                            // reuse mMarkEntryAdapter, which already received the new list from
                            // setMergeTwoModel.
                            if (recyclerView.adapter == null) {
                                adapter = mMarkEntryAdapter
                                recyclerView.layoutManager = LinearLayoutManager(context)
                                // Both adapter fields end up pointing at mMarkEntryAdapter, and
                                // initialising this one is what the other handlers test to decide
                                // whether data has loaded.
                                classWiseExamAttendanceAdapter = adapter
                                recyclerView.adapter = classWiseExamAttendanceAdapter
                                (recyclerView.adapter as ClassWiseExamAttendanceAdapter).notifyDataSetChanged()
                            }
                        }
                    }

                }
            )
    }



    private lateinit var viewModel: ClassWiseExamAttendanceViewModel
    private lateinit var chooseClassExamId: ImageView
    private lateinit var btnSend: ImageView
    /**
     * Whether this is initialised serves as the loaded-data flag throughout the fragment.
     */
    lateinit var classWiseExamAttendanceAdapter: ClassWiseExamAttendanceAdapter
    lateinit var adapter: ClassWiseExamAttendanceAdapter
    private var employeeId = -1
    /**
     * Null until the first merge; cancelled in onDestroyView.
     */
    private var mergeJob: Job? = null
    private lateinit var message: TextView
    lateinit var emptyLayout: TextView
    lateinit var workingDays: TextInputLayout

    private lateinit var studentAttendanceViewModel: StudentAttendanceViewModel

    /**
     * Created eagerly so setMergeTwoModel and getFirstItem can be called before it is attached to
     * the RecyclerView.
     */
    var mMarkEntryAdapter = ClassWiseExamAttendanceAdapter()


    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment ClasswiseAttendanceFragment.
         */
        @JvmStatic
        fun newInstance(): BasicFragment {
            // The instance is returned as BasicFragment, so callers see only that type.
            return ClasswiseAttendanceFragment()
        }
    }
}
