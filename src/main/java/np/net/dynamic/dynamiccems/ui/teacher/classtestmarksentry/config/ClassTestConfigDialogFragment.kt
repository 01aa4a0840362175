/*
 * Shows a dialog where a teacher picks a class section, a subject and an exam date, and types full
 * and pass marks, then passes the result to a listener as a ClassTestMarkParam. onCreateDialog
 * inflates the view and wires the listeners. onActivityCreated then fills the class spinner from
 * the view model. Choosing a class asks the view model for subjects, which subObserver loads into
 * the subject spinner, and choosing a subject shows the mark inputs its paperType needs.
 * classTestDataWrapper is shared by all these steps and by the date picker, and done reads it,
 * along with classTestMark as filled by inputAreValid, to build the result.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.config

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestDataWrapper
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMark
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMarkParam
import timber.log.Timber

class ClassTestConfigDialogFragment : DialogFragment() {

    private lateinit var viewModel: ClassTestConfigDialogViewModel
    /**
     * The class-list observer replaces this whole object, and subject choice and the date picker
     * change it in place. done reads selectedClass, selectedSubject, teacherId and forTimestamp
     * from it.
     */
    private var classTestDataWrapper: ClassTestDataWrapper = ClassTestDataWrapper()
    /**
     * One instance serves every done press. inputAreValid overwrites its fields on each call, and
     * the list sent to the listener holds this same object.
     */
    private val classTestMark: ClassTestMark by lazy {
        ClassTestMark()
    }

    private lateinit var errorMsg: TextView
    private lateinit var spnClassSection: Spinner
    private lateinit var spnSubject: Spinner
    private lateinit var examDate: Button
    private lateinit var done: Button
    private lateinit var cancel: Button
    private lateinit var fullMarksTitle: TextView
    private lateinit var passMarksTitle: TextView
    private lateinit var thFullMarks: TextInputLayout
    private lateinit var thPassMarks: TextInputLayout
    private lateinit var prFullMarks: TextInputLayout
    private lateinit var prPassMarks: TextInputLayout
    /**
     * The host must call setOnConfigComplete before done is pressed; reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onConfigComplete: OnConfigComplete

    companion object {
        fun newInstance(): ClassTestConfigDialogFragment {
            return ClassTestConfigDialogFragment()
        }
    }

    /**
     * prepareUi must run before the other calls because they touch the lateinit views it assigns.
     * With no context, the base dialog is returned without this layout or any listeners.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context?.let { context ->
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setView(prepareUi())
            done.isEnabled = true
            attachListeners()
            // With no argument the timestamp is 0, so the button shows the current date while
            // forTimestamp keeps whatever the wrapper holds.
            setDateToSelection()
            return builder.create()
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment. spnClassSection is already assigned here
        // because onCreateDialog runs earlier in the DialogFragment lifecycle.
        viewModel = ViewModelProviders.of(this)[ClassTestConfigDialogViewModel::class.java]

        viewModel.getClassList().observe(this, Observer {
            // Each emission swaps in a new wrapper, so any subject or date stored in the previous
            // one is no longer read by done.
            classTestDataWrapper = it
            context?.let { ctx: Context ->
                spnClassSection.apply {
                    // A fresh adapter is built on each emission. Typed as Any, the spinner shows
                    // each item's toString.
                    adapter = ArrayAdapter<Any>(ctx, android.R.layout.simple_list_item_1).apply {
                        addAll(it.classList)
                    }
                }
            }
        })
    }

    fun setOnConfigComplete(onConfigComplete: OnConfigComplete) {
        this.onConfigComplete = onConfigComplete
    }

    private fun attachListeners() {
        spnClassSection.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // -1 is AdapterView.INVALID_POSITION.
                if (position == -1) {
                    Timber.d("spnClassSection - this is an invalid index -> $position")
                    return
                }
                // Titles and inputs stay hidden until the subject list arrives; subObserver shows
                // the ones the first subject needs.
                hideFullMarkTitle()
                hidePassMarkTitle()
                hideTheoryInput()
                hidePracticalInput()
                errorMsg.text = ""
                done.isEnabled = true
                // Passes the current wrapper and the chosen index, and the returned LiveData is
                // observed with this fragment as lifecycle owner.
                val subjectListFor: LiveData<ClassTestDataWrapper> =
                    viewModel.getSubjectListFor(classTestDataWrapper, position)

                subjectListFor.observe(
                    this@ClassTestConfigDialogFragment,
                    subObserver
                )
            }

        }


        spnSubject.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position == -1) {
                    Timber.d("spnSubject - this is an invalid index -> $position")
                    return
                }
                // Assumes the spinner rows match classTestDataWrapper.subjectList in order, so
                // position indexes the same subject.
                classTestDataWrapper.assignSubject(
                    classTestDataWrapper.subjectList[position]
                )
                // The mark inputs follow the chosen subject's paper type.
                hideTheoryInput()
                // Hiding both groups first matters when switching subjects: going from paperType 3
                // to 1 would otherwise leave the practical fields visible.
                hidePracticalInput()
                showInputsFor(classTestDataWrapper.selectedSubject.paperType)
                Timber.d("we have ${classTestDataWrapper.selectedClass} ${classTestDataWrapper.selectedSubject}")
            }
        }

        examDate.setOnClickListener {
            datePicker()
        }

        done.setOnClickListener {
            if (inputAreValid()) {
                val classTestMarkParam = ClassTestMarkParam().apply {
                    // The backslash keeps the dollar sign literal rather than starting a string
                    // template.
                    passKey = "YOUR_PASS_KEY\$YOUR_CLIENT_ID"
                    employeeId = classTestDataWrapper.teacherId

                    sectionId = classTestDataWrapper.selectedClass.sectionId
                    classId = classTestDataWrapper.selectedClass.classId
                    paperType = classTestDataWrapper.selectedSubject.paperType
                    subjectId = classTestDataWrapper.selectedSubject.id

                    // Sends the single mark wrapped in a one-element list.
                    classTestMark = listOf(this@ClassTestConfigDialogFragment.classTestMark)
                    // Formats in the default time zone as two-digit month, two-digit day and
                    // four-digit year separated by hyphens.
                    examDate =
                        SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(
                            Date(classTestDataWrapper.forTimestamp)
                        )
                }
                onConfigComplete.onConfigComplete(classTestMarkParam)
                Timber.d("sending back $classTestMarkParam")
                // Dismisses only after the listener has received the param, and only on the valid
                // path; an invalid form keeps the dialog open with field errors shown.
                dismiss()
            }
        }
        cancel.setOnClickListener { dismiss() }
    }

    /**
     * Fills classTestMark as it validates, so the mark sent by done holds whatever this call last
     * parsed. Theory fields are checked first, and an empty visible theory field returns false at
     * once. toInt throws NumberFormatException on text that is not a whole number.
     */
    private fun inputAreValid(): Boolean {
        // True only when the field has text and is visible. A hidden field falls to the last
        // branch and stores 0.
        var isTheoryFullMarksValidOrGone = (thFullMarks.editText?.text).toString().isNotEmpty() && thFullMarks.visibility != View.GONE
        if (isTheoryFullMarksValidOrGone) {
            thFullMarks.isErrorEnabled = false
            thFullMarks.error = null
            classTestMark.fMTH = thFullMarks.editText?.text?.toString()?.toInt() ?: 0
        } else if (thFullMarks.visibility != View.GONE) {
            thFullMarks.isErrorEnabled = true
            thFullMarks.error = "Should not be empty."
            return false
        } else {
            classTestMark.fMTH = 0
        }
        // A GONE field counts as passing here. For example, paperType 2 hides theory, so fMTH is 0
        // and this flag is true.
        isTheoryFullMarksValidOrGone = isTheoryFullMarksValidOrGone or (thFullMarks.visibility == View.GONE)
        Timber.d("isTheoryFullMarksValidOrGone -> $isTheoryFullMarksValidOrGone")

        // isBlank treats spaces-only text as empty, unlike isNotEmpty above, where "  " passes and
        // reaches toInt.
        var isTheoryPassMarksValidOrGone = !(thPassMarks.editText?.text).toString().isBlank() && thPassMarks.visibility != View.GONE
        if (isTheoryPassMarksValidOrGone) {
            thPassMarks.isErrorEnabled = false

            thPassMarks.error = null

            classTestMark.pMTH = thPassMarks.editText?.text?.toString()?.toInt() ?: 0

        } else if (thPassMarks.visibility != View.GONE) {
            thPassMarks.isErrorEnabled = true
            thPassMarks.error = "Should not be empty."
            return false
        } else {
            classTestMark.pMTH = 0
        }
        isTheoryPassMarksValidOrGone = isTheoryPassMarksValidOrGone or (thPassMarks.visibility == View.GONE)
        Timber.d("isTheoryPassMarksValidOrGone -> $isTheoryPassMarksValidOrGone")

        // Unlike theory, the practical checks ignore visibility and never return early, so both
        // practical fields get their error state set in one pass. When blank, fMPR keeps the value
        // from the previous call.
        var isPracticalFullMarksValidOrGone = !(prFullMarks.editText?.text).toString().isBlank()
        if (isPracticalFullMarksValidOrGone) {
            prFullMarks.isErrorEnabled = false
            prFullMarks.error = null

            classTestMark.fMPR = prFullMarks.editText?.text?.toString()?.toInt() ?: 0
        } else {
            prFullMarks.isErrorEnabled = true
            prFullMarks.error = "Should not be empty."
        }
        isPracticalFullMarksValidOrGone =
            isPracticalFullMarksValidOrGone or (prFullMarks.visibility == View.GONE)
        Timber.d("isPracticalFullMarksValidOrGone -> $isPracticalFullMarksValidOrGone")

        var isPracticalPassMarksValidOrGone = !(prPassMarks.editText?.text).toString().isBlank()
        if (isPracticalPassMarksValidOrGone) {
            prPassMarks.isErrorEnabled = false
            prPassMarks.error = null

            classTestMark.pMPR = prPassMarks.editText?.text?.toString()?.toInt() ?: 0
        } else {
            prPassMarks.isErrorEnabled = true
            prPassMarks.error = "Should not be empty."
        }
        isPracticalPassMarksValidOrGone =
            isPracticalPassMarksValidOrGone or (prPassMarks.visibility == View.GONE)
        Timber.d("isPracticalPassMarksValidOrGone -> $isPracticalPassMarksValidOrGone")

        // Passes when every field is filled or hidden.
        val finalValidation =
            (isTheoryFullMarksValidOrGone and isTheoryPassMarksValidOrGone) and (isPracticalFullMarksValidOrGone and isPracticalPassMarksValidOrGone)
        Timber.d("final validation is -> $finalValidation")
        return finalValidation
    }


    private fun datePicker() {
        context?.let {
            // Supplies today's date as the picker's initial selection.
            val calendar = Calendar.getInstance()
            val datePicker = DatePickerDialog(
                it,
                OnDateSetListener { _, year, month, dayOfMonth ->
                    val calendar = Calendar.getInstance()
                    // The picker's month is zero-based, which matches Calendar.MONTH, so it is
                    // passed through unchanged. The time of day stays at the current clock time.
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DATE, dayOfMonth)
                    classTestDataWrapper.forTimestamp = calendar.timeInMillis
                    Timber.d("we have nepali ${classTestDataWrapper.forTimestamp}")
                    // Passing a positive timestamp makes the button show the picked date instead
                    // of today.
                    setDateToSelection(classTestDataWrapper.forTimestamp)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
            )
            datePicker.show()
        }
    }

    private fun setDateToSelection(forTimestamp: Long = 0L) {
        val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)
        // Zero or negative shows the current time. Otherwise the wrapper's forTimestamp is
        // formatted, which equals the argument at the one call that passes one.
        if (forTimestamp <= 0L) {
            examDate.text = sdf.format(Date(System.currentTimeMillis()))
        } else
            examDate.text = sdf.format(Date(classTestDataWrapper.forTimestamp))
    }

    private fun prepareUi(): View {
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        // No parent is given because the AlertDialog supplies the container for this view.
        val inflate =
            inflater.inflate(R.layout.class_test_config_dialog_fragment, null, false)
        errorMsg = inflate.findViewById(R.id.textView98)
        spnClassSection = inflate.findViewById(R.id.spinner2)
        spnSubject = inflate.findViewById(R.id.spinner3)
        examDate = inflate.findViewById(R.id.button)
        done = inflate.findViewById(R.id.button9)
        cancel = inflate.findViewById(R.id.class_test_cancel_btn)
        fullMarksTitle = inflate.findViewById(R.id.textView96)
        passMarksTitle = inflate.findViewById(R.id.textView97)
        // Layout ids do not follow field order: textInputLayout3 is theory full, 5 theory pass, 4
        // practical full and 6 practical pass.
        thFullMarks = inflate.findViewById(R.id.textInputLayout3)
        thPassMarks = inflate.findViewById(R.id.textInputLayout5)
        prFullMarks = inflate.findViewById(R.id.textInputLayout4)
        prPassMarks = inflate.findViewById(R.id.textInputLayout6)


        return inflate
    }

    private fun hideFullMarkTitle() {
        fullMarksTitle.visibility = View.GONE
    }

    private fun hidePassMarkTitle() {
        passMarksTitle.visibility = View.GONE
    }

    private fun showFullMarkTitle() {
        fullMarksTitle.visibility = View.VISIBLE
    }

    private fun showPassMarkTitle() {
        passMarksTitle.visibility = View.VISIBLE
    }

    private fun hideTheoryInput() {
        thFullMarks.visibility = View.GONE
        thPassMarks.visibility = View.GONE
    }

    private fun showTheoryInput() {
        thFullMarks.visibility = View.VISIBLE
        thPassMarks.visibility = View.VISIBLE
    }

    private fun hidePracticalInput() {
        prFullMarks.visibility = View.GONE
        prPassMarks.visibility = View.GONE
    }

    private fun showPracticalInput() {
        prFullMarks.visibility = View.VISIBLE
        prPassMarks.visibility = View.VISIBLE
    }

    /**
     * paperType 1 shows theory, 2 practical, 3 both, and any other value leaves them all hidden.
     */
    private fun showInputsFor(paperType: Int) {
        // No else branch exists, so an unknown paperType changes nothing and leaves whatever the
        // callers hid.
        when (paperType) {
            1 -> {
                showFullMarkTitle()
                showPassMarkTitle()

                showTheoryInput()
            }
            2 -> {
                showFullMarkTitle()
                showPassMarkTitle()
                showPracticalInput()
            }
            3 -> {
                showFullMarkTitle()
                showPassMarkTitle()
                showTheoryInput()
                showPracticalInput()
            }
        }
    }

    /**
     * The first subject's paperType picks the inputs until a subject is chosen. An empty list
     * disables done and returns before the subject spinner is refilled, so that spinner keeps its
     * previous items.
     */
    private val subObserver: Observer<ClassTestDataWrapper> = Observer {
        // Receives the wrapper the view model returns for the chosen class; its selectedClass
        // names the class in the error text.
        if (it.subjectList.isEmpty()) {
            done.isEnabled = false
            errorMsg.text =
                "Subject List Not Available For : ${it.selectedClass.className} ${it.selectedClass.section}"
            return@Observer
        } else {
            // Until the subject listener runs, the first subject's paperType decides which inputs
            // are visible.
            showInputsFor(it.subjectList[0].paperType)
        }
        context?.let { ctx: Context ->
            spnSubject.apply {
                // Rows come from this emission's subjectList, while the subject listener indexes
                // classTestDataWrapper.subjectList.
                adapter = ArrayAdapter<Any>(ctx, android.R.layout.simple_list_item_1).apply {
                    addAll(it.subjectList)
                }
            }
        }
    }


    /**
     * Implemented by the host to receive the built param, once per press of done that passes
     * validation.
     */
    interface OnConfigComplete {
        fun onConfigComplete(classTestMarkParam: ClassTestMarkParam)
    }
}
