/*
 * Shows a dialog for typing remarks and passes the text back through a listener when the user
 * presses DONE. Text passed in the arguments under KEY_MSG pre-fills the input, so an earlier
 * remark can be edited. The listener lives only in a field and is not saved with the fragment, so
 * callers set it after creating the instance.
 */
package np.net.dynamic.dynamiccems.ui.teacher.remarks;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import np.net.dynamic.dynamiccems.R;

public class RemarksFragment extends DialogFragment {
    private EditText input;
    private OnRemarksInputComplete onRemarksInputComplete;
    public static final String KEY_MSG = "remarks_text";

    public static RemarksFragment newInstance(Bundle bundle) {
        RemarksFragment remarksFragment = new RemarksFragment();
        Log.i("BQ7CH72", "FRAGMENT OPEPENELAJDLASKHDLIAUSYHDOIAUSHD");
        remarksFragment.setArguments(bundle);
        return remarksFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a context the layout cannot be inflated, so a plain dialog is returned with no
        // input field.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_remarks_input, null);
        input = view.findViewById(R.id.driRemarks);

        if (getArguments() != null) {
            String msg = getArguments().getString(KEY_MSG);
            if (msg != null) input.setText(msg);
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.getContext());
        alertBuilder.setTitle("Remarks");
        alertBuilder.setView(view);
        // AlertDialog dismisses itself after a button click, so the listener gets the text once
        // per DONE press. With no listener set, the press only closes the dialog.
        alertBuilder.setPositiveButton("DONE", (dialogInterface, i) -> {
            if (onRemarksInputComplete != null) {
                onRemarksInputComplete.onRemarksInputComplete(input.getText().toString());
            }
        });

        return alertBuilder.create();
    }

    public void setOnRemarksInputCompleteListener(OnRemarksInputComplete onRemarksInputComplete) {
        this.onRemarksInputComplete = onRemarksInputComplete;
    }

    public interface OnRemarksInputComplete {
        void onRemarksInputComplete(String remarks);
    }
}
