/*
 * Shows a three-row list dialog and maps the tapped row index to a type code by adding one. The
 * code is passed to the listener given to newInstance.
 */
package np.net.dynamic.dynamiccems.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import np.net.dynamic.dynamiccems.R;

/**
 * Asks how a homework was handed in: Complete is type 1, Incomplete 2 and No 3, the codes of the
 * homework checker.
 */
public class AttendanceTypeDialog extends DialogFragment {
    /**
     * Kept only in this field and not in the fragment's arguments, so a dialog that the system
     * recreates has it null, and a tap then reports nothing.
     */
    private setSummitType listener;

    public static AttendanceTypeDialog newInstance(setSummitType listener) {
        AttendanceTypeDialog dialog = new AttendanceTypeDialog();
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The order of these strings fixes the codes, so reordering them changes which type each
        // tap sends.
        String[] types = {getString(R.string.complete), getString(R.string.incomplete), getString(R.string.no)};
        return new AlertDialog.Builder(requireContext())
                .setItems(types, (dialog, which) -> {
                    // which counts rows from 0, so tapping Incomplete (which = 1) sends 2.
                    if (listener != null) listener.onTypeChosen(which + 1);
                })
                .create();
    }

    public interface setSummitType {
        void onTypeChosen(int type);
    }
}
