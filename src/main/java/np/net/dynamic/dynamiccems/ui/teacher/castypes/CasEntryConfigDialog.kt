/*
 * Builds a dialog where the user picks a class, a subject and a date, then packs them with the
 * stored employee and user ids into a PutCasMarkEntryParam for a registered callback.
 * onCreateDialog inflates the layout, wires the listeners and shows today's date, and
 * onActivityCreated then obtains the ViewModel and observes the class list. Choosing a class asks
 * the ViewModel for that class's subjects, and choosing a subject records it in the shared
 * ClassTestDataWrapper. Both date pickers write the chosen time into the same wrapper, which the
 * Done button reads. setOnConfigComplete must be called before Done is pressed, because the
 * callback field is lateinit.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.library.nepcal.NepaliDatePicker
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.PutCasMarkEntryParam
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestDataWrapper
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.config.ClassTestConfigDialogViewModel
import np.net.dynamic.dynamiccems.utils.LocaleHelper
import np.net.dynamic.dynamiccems.utils.Pref

import timber.log.Timber

class CasEntryConfigDialog : DialogFragment() {
    private lateinit var btnPickDate: Button
    private lateinit var btnDone: Button
    private lateinit var btnCancel: Button
    private lateinit var spClass: Spinner
    private lateinit var spSubject: Spinner
    /**
     * Set only through setOnConfigComplete; if Done is pressed before that, reading this lateinit
     * field throws.
     */
    private lateinit var onConfigComplete: OnConfigComplete
    /**
     * Both ids are read from Pref in prepareUi and copied into the params on Done.
     */
    private var empId = 0
    private var user = 0

    private lateinit var classTestConfigDialogViewModel: ClassTestConfigDialogViewModel
    /**
     * Shared selection state: the class list observer replaces it wholesale, the subject listener
     * and date pickers mutate it, and the Done handler reads it.
     */
    var classTestDataWrapper = ClassTestDataWrapper()

    /**
     * Returns a new dialog with no arguments set; it does not configure the instance it is called
     * on.
     */
    fun newInstance(): CasEntryConfigDialog {
        val casEntryConfigDialog = CasEntryConfigDialog()
        return casEntryConfigDialog
    }

    /**
     * Falls back to the superclass dialog only when there is no context, in which case no views
     * are inflated and no listeners are attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setView(prepareUi())
            // Done stays disabled until setSpinnerData receives a non-empty class list.
            btnDone.isEnabled = false
            attachListeners()

            //set current date to selection
            setDateToSelection()

            val dialog = builder.create()
            if (dialog != null) {
                return dialog
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    private fun attachListeners() {
        spClassItemSelectionListener()
        spSubjectItemSelectionListener()
        btnPickDateListener()
        btnDoneListener()
        btnCancelListener()
    }

    /**
     * Each selected class position is handed to the ViewModel, and the LiveData it returns refills
     * the subject spinner.
     */
    private fun spClassItemSelectionListener() {
        spClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // -1 is the AdapterView invalid position, so there is nothing to look up.
                if (position == -1) {
                    Timber.d("spnClassSection - this is an invalid index -> $position")
                } else {
                    classTestConfigDialogViewModel.getSubjectListFor(classTestDataWrapper, position)
                        .observe(this@CasEntryConfigDialog, object : Observer<ClassTestDataWrapper> {
                            override fun onChanged(t: ClassTestDataWrapper) {
                                context?.let {
                                    val subjects = t.subjectList
                                    val subjectAdapter = ArrayAdapter<Any>(it,
                                        android.R.layout.simple_list_item_1
                                    )
                                    // The adapter is attached empty and then filled with addAll,
                                    // which refreshes the spinner and can trigger a subject
                                    // selection callback.
                                    spSubject.setAdapter(subjectAdapter)
                                    subjectAdapter.addAll(subjects)
                                }
                            }
                        })
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    private fun spSubjectItemSelectionListener() {
        spSubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                if (position == -1) {
                    Timber.d("spnSubject - this is an invalid index -> $position")
                } else {
                    // The position indexes the wrapper's subjectList, so this assumes the subject
                    // spinner shows that same list in the same order.
                    classTestDataWrapper.assignSubject(classTestDataWrapper.subjectList[position])
                    Timber.d("we have ${classTestDataWrapper.selectedClass} ${classTestDataWrapper.selectedSubject}")
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }
    }

    private fun btnPickDateListener() {
        btnPickDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                datePicker()
            }
        })
    }

    /**
     * Builds the request from the wrapper's current class, subject and timestamp, hands it to the
     * callback and closes the dialog.
     */
    private fun btnDoneListener() {
        btnDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val params = PutCasMarkEntryParam()
                params.passKey = "YOUR_PASS_KEY"
                params.userId = user
                params.employeeId = empId

                //now other parameter's
                params.classId = classTestDataWrapper.selectedClass.classId
                params.sectionId = classTestDataWrapper.selectedClass.sectionId
                params.subjectId = classTestDataWrapper.selectedSubject.id
                params.className = classTestDataWrapper.selectedClass.className
                params.sectionName = classTestDataWrapper.selectedClass.section
                // The exam date sent onward uses a month-day-year pattern with English digits,
                // unlike the long "MMMM dd, yyyy" form shown on the date button.
                val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
                val dateString = sdf.format(Date(classTestDataWrapper.forTimestamp))
                params.examDate = dateString
                Timber.d("param $params")
                // The callback runs before dismiss, so the receiver gets the params while the
                // dialog is still attached.
                onConfigComplete.onConfigComplete(params)
                dismiss()
            }
        })
    }

    private fun btnCancelListener() {
        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //only dismiss and move on
                dismiss()
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The ViewModel is scoped to this fragment, so it is retained for the fragment's lifetime.
        classTestConfigDialogViewModel =
            ViewModelProvider(this).get(ClassTestConfigDialogViewModel::class.java)
        //configure viewmodel for the spinner data setup
        setSpinnerData()
    }

    private fun setSpinnerData() {
        classTestConfigDialogViewModel.getClassList()
            .observe(this, object : Observer<ClassTestDataWrapper> {
                override fun onChanged(t: ClassTestDataWrapper?) {
                    // Replaces the shared wrapper with the emitted one, so any timestamp or
                    // selection stored earlier is whatever this object holds; a null emission
                    // throws here.
                    classTestDataWrapper = t!!
                    context?.let {
                        val classList = t.classList
                        val classAdapter =
                            ArrayAdapter<Any>(it, android.R.layout.simple_list_item_1)
                        spClass.setAdapter(classAdapter)
                        classAdapter.addAll(classList)

                        // Done is enabled only when at least one class exists, so the Done handler
                        // normally has a class to read.
                        if (classList.isNotEmpty()) {
                            btnDone.isEnabled = true
                        }
                    }
                }
            })
    }

    fun setOnConfigComplete(onConfigComplete: OnConfigComplete) {
        this.onConfigComplete = onConfigComplete
    }

    /**
     * Inflates without a parent because the view is handed to the AlertDialog builder.
     */
    private fun prepareUi(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.cas_entry_config_dailog, null, false)
        // Ids are read once per dialog creation, not when Done is pressed.
        val pref = Pref(context)
        empId = pref.getInt("employee_id")
        user = pref.getInt("user_id")

        btnPickDate = view.findViewById(R.id.btnDate)
        spClass = view.findViewById(R.id.spinnerClass)
        spSubject = view.findViewById(R.id.spinnerSubject)
        btnDone = view.findViewById(R.id.btn_student_list)
        btnCancel = view.findViewById(R.id.cas_cancel_btn)

        return view
    }

    /**
     * With the default of 0 it shows the current time; with a positive value it formats the
     * wrapper's stored timestamp, which both pickers pass in after setting it.
     */
    private fun setDateToSelection(forTimestamp: Long = 0L) {
        //set current date has default
        val d = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)
        if (forTimestamp <= 0L) {
            btnPickDate.setText(d.format(Date(System.currentTimeMillis())))
        } else {
            btnPickDate.setText(d.format(Date(classTestDataWrapper.forTimestamp)))
        }
    }

    private fun datePicker() {
        context?.let {
            val appLanguage = LocaleHelper.getLanguage(it).toString()
            // Only the "en" language uses the platform Gregorian picker, and every other language
            // gets the Nepali picker.
            if (appLanguage == "en") {
                val c = Calendar.getInstance()
                DatePickerDialog(
                    it,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                            val calender = Calendar.getInstance()
                            calender.set(Calendar.YEAR, year);
                            // Month comes zero-based from the picker, as Calendar expects, so the
                            // third month arrives as 2 and is stored unchanged; the time of day
                            // stays at the current time.
                            calender.set(Calendar.MONTH, month);
                            calender.set(Calendar.DAY_OF_MONTH, day);
                            classTestDataWrapper.forTimestamp = calender.timeInMillis
                            Timber.d("we have nepali ${classTestDataWrapper.forTimestamp}")
                            setDateToSelection(classTestDataWrapper.forTimestamp)
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
                ).show()
            } else {
                // The picker is shown before its listener is set, which works because a
                // DialogFragment shows asynchronously.
                val nepaliDatePicker = NepaliDatePicker.newInstance()
                nepaliDatePicker.show(childFragmentManager, "date Picker")
                nepaliDatePicker.setOnDateSelectionComplete(object : NepaliDatePicker.OnDateSelected{
                    override fun onDateSet(date: DynamicCalendar.DateModel?) {
                        val dynamicCalendar = DynamicCalendar(DynamicCalendar.DateStyles.NEPALI)
                        // The Nepali year, month and day arrive as strings and are parsed to ints
                        // before conversion, so a non-numeric value throws NumberFormatException
                        // and a null date throws at date!!.
                        val engDate = dynamicCalendar.nepToEngDate(
                            Integer.parseInt(date!!.year),
                            Integer.parseInt(date.month),
                            Integer.parseInt(date.day)
                        )
                        // Stores the converted date's millisecond time, so the Done handler
                        // formats the Gregorian equivalent.
                        classTestDataWrapper.forTimestamp = engDate.time
                        Timber.d("we have nepali $date ${classTestDataWrapper.forTimestamp}")
                        setDateToSelection(classTestDataWrapper.forTimestamp)
                    }
                })
            }
        }
    }

    /**
     * Implemented by the host to receive the finished params when Done is pressed.
     */
    interface OnConfigComplete{
        fun onConfigComplete(casMarkEntryParam: PutCasMarkEntryParam)
    }
}
