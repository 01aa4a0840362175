/*
 * Shows a non-cancelable alert with a title, body and one button, plus an optional "No" button,
 * and passes taps to an OnInteractionListener. newInstance sets the texts and the listener on a
 * new fragment, and onCreateDialog builds the AlertDialog from them. onSaveInstanceState and
 * onCreate carry the texts and the flag across recreation.
 */
package np.net.dynamic.dynamiccems.ui.common

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class NeutralDialogFragment : DialogFragment() {

    private var mTitle = ""
    private var mButtonText = ""
    private var mBody = ""
    /**
     * When true, a second button labelled "No" is added and routed to onCancelled.
     */
    var showCancelDialog: Boolean = false
    /**
     * Set only through newInstance and not kept in arguments. A system-recreated fragment
     * restores its texts from the saved state, and a button tap then only dismisses.
     */
    private lateinit var onInteractionListener: OnInteractionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { state ->
            mTitle = state.getString(KEY_TITLE) ?: mTitle
            mBody = state.getString(KEY_BODY) ?: mBody
            mButtonText = state.getString(KEY_BUTTON_TEXT) ?: mButtonText
            showCancelDialog = state.getBoolean(KEY_SHOW_CANCEL, showCancelDialog)
        }
        // Back presses and outside taps don't close the dialog; it closes only through a listener
        // action or the fallback dismiss.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the base DialogFragment dialog is returned, carrying none of these
        // texts.
        return context?.let { context ->
            AlertDialog.Builder(context)
                .also { builder ->
                    builder.setTitle(mTitle)
                    builder.setMessage(mBody)
                    builder.setCancelable(false)
                    // The buttons get null listeners here; the real handlers are attached once the
                    // dialog is shown.
                    builder.setNegativeButton(mButtonText,null)
                    if (showCancelDialog) {
                        builder.setPositiveButton("No",null)
                    }
                }
                .create().also { alertDialog ->
                    alertDialog.setOnShowListener {
                        // A click handler set on the shown button replaces AlertDialog's automatic
                        // dismiss, so the dialog stays open after a tap unless the listener closes
                        // it.
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setOnClickListener {
                                if (::onInteractionListener.isInitialized) onInteractionListener.onClick() else dismiss()
                            }
                        if (showCancelDialog) {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setOnClickListener {
                                    if (::onInteractionListener.isInitialized) onInteractionListener.onCancelled() else dismiss()
                                }
                        }
                    }
                }

        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The keys match those read in onCreate, so a recreated fragment rebuilds the same dialog.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, mTitle)
        outState.putString(KEY_BODY, mBody)
        outState.putString(KEY_BUTTON_TEXT, mButtonText)
        outState.putBoolean(KEY_SHOW_CANCEL, showCancelDialog)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_BUTTON_TEXT = "button_text"
        private const val KEY_SHOW_CANCEL = "show_cancel"

        /**
         * Sets fields directly rather than through arguments; showCancelDialog defaults to false,
         * which gives a single-button dialog.
         */
        fun newInstance(title : String, body : String, buttonText : String , onInteractionListener: OnInteractionListener , showCancelDialog : Boolean = false) : NeutralDialogFragment {
            val fragment = NeutralDialogFragment()
            fragment.mTitle = title
            fragment.mBody = body
            fragment.mButtonText = buttonText
            fragment.showCancelDialog = showCancelDialog
            fragment.onInteractionListener = onInteractionListener
            return fragment
        }
    }

    /**
     * onClick answers the main button and onCancelled the "No" button; neither is called on a
     * recreated fragment.
     */
    interface OnInteractionListener {
        fun onClick()
        fun onCancelled()
    }

}
