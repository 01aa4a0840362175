/*
 * Shows a yes/no confirmation, built as an AlertDialog inside a DialogFragment, before the user's
 * input values are reset.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The listener comes in through the constructor. Yes calls only onYes and No calls only onNo. A
 * dialog the system re-creates has no listener, so it closes itself.
 */
class ClassWiseAttendanceResetChoice() : DialogFragment() {
    private var onDialogOptionSelectedListener: OnDialogOptionSelectedListener? = null

    constructor(onDialogOptionSelectedListener: OnDialogOptionSelectedListener) : this() {
        this.onDialogOptionSelectedListener = onDialogOptionSelectedListener
    }

    interface OnDialogOptionSelectedListener {
        fun onYes()
        fun onNo()
    }

    init {
        // With isCancelable false, the back button and taps outside do not close the dialog, so
        // the user has to choose Yes or No.
        isCancelable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onDialogOptionSelectedListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            // This is set only after create() returns, by the also call below. The button lambdas
            // read it at click time, so it already holds the built dialog by then.
            var dialog: AlertDialog? = null
            AlertDialog.Builder(it)
                .apply {
                    setTitle("Are you sure ?")
                    setMessage("All your input values will be reset. You have to fill everything over again.")
                    setPositiveButton(
                        "Yes"
                    ) { _, _ ->
                        onDialogOptionSelectedListener?.onYes()
                        dialog?.dismiss()
                    }
                    setNegativeButton("No") { _, _ ->
                        onDialogOptionSelectedListener?.onNo()
                        dialog?.dismiss()
                    }
                }
                .create()
                .also { dialog = it }.also { it.show() }
        } ?: run {
            // This fallback runs only when the fragment has no context. It returns the base
            // dialog, which has no buttons or listener calls.
            super.onCreateDialog(savedInstanceState)
        }

    }
}
