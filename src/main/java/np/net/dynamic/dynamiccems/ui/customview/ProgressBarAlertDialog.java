package np.net.dynamic.dynamiccems.ui.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner shown while a request runs.
 */
public class ProgressBarAlertDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setView(new ProgressBar(requireContext()))
                .create();
    }

    /**
     * Closes the dialog if it is shown; otherwise does nothing.
     */
    public void dismissDialogView() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
