package np.net.dynamic.dynamiccems.utils

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder

object FilterDialogFragment {

    /**
     * Shows Filter Dialog with given [array].
     *
     * After user has completed the action, [onFilterChoiceCompleteListener] will be called with the chosen String
     */
    fun show(context: Context, array: Array<String>, onFilterChoiceCompleteListener: OnFilterChoiceCompleteListener) {
        // This matches the preselected index 0, so pressing OK without picking still reports the
        // first entry. An empty array throws here.
        var choice = array.first()
        val builder = MaterialAlertDialogBuilder(context).apply {
            this.setTitle("Filter")
            this.setSingleChoiceItems(array, 0) { _, which ->
                choice = array[which]
            }
            // The listener runs only on OK. Cancelling or dismissing reports nothing.
            this.setPositiveButton(android.R.string.ok) { _, _ ->
                onFilterChoiceCompleteListener.onFilterChoiceComplete(choice)
            }
        }
        builder.show()
    }

    interface OnFilterChoiceCompleteListener{
        fun onFilterChoiceComplete(value: String)
    }
}
