/*
 * A DialogFragment that builds an alert dialog holding only an indeterminate progress bar.
 * newInstance stores the title and message in the argument bundle, and onCreateDialog reads them
 * back from there, so they survive the fragment being re-created.
 */
package np.net.dynamic.dynamiccems.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Spinner dialog shown while something loads, with an optional title and message.
 */
public class LoadingAlertDialog extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";

    /**
     * The framework re-creates fragments through this empty constructor, which is why the values
     * travel in the arguments.
     */
    public LoadingAlertDialog() { }

    public static LoadingAlertDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);

        LoadingAlertDialog fragment = new LoadingAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no arguments every key reads as null, and the dialog then has no title or message.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setView(new ProgressBar(requireContext()))
                .create();
    }

    /**
     * Closes the dialog if it was shown; a dialog that was never shown is left alone.
     */
    public void dismissDialogView() {
        if (getFragmentManager() == null) return;
        // Allowing state loss keeps a dismiss that comes after the host has saved its state from
        // throwing.
        dismissAllowingStateLoss();
    }
}
