/*
 * Shows a password-change form with the current password and a new password entered twice, and
 * checks the input before anything is sent. Valid input goes to ChangePasswordViewModel, choosing
 * the student or teacher call from the user type. The id for that call is read from Pref. The view
 * model's LiveData answer is then passed to the listener, or shown as a toast when no listener is
 * set. The view model is only fetched in onActivityCreated, so the button handler relies on that
 * step having run before any click.
 */
package np.net.dynamic.dynamiccems.ui.customview.changepassword;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.utils.Pref;

public class ChangePasswordDialog extends DialogFragment {

    private ChangePasswordViewModel mViewModel;
    private UserType userType;

    private OnPasswordChanged onPasswordChangedListener;

    public ChangePasswordDialog() {

    }

    /**
     * The user type is set on the field and also saved in the arguments, so a dialog rebuilt by
     * the system can restore it in onCreateDialog.
     */
    public static ChangePasswordDialog newInstance(UserType userType) {
        ChangePasswordDialog dialog = new ChangePasswordDialog();
        dialog.userType = userType;
        Bundle args = new Bundle();
        args.putSerializable("user_type", userType);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a Context the layout cannot be inflated, so the plain default dialog is
        // returned.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        if (userType == null && getArguments() != null) {
            userType = (UserType) getArguments().getSerializable("user_type");
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_password, null);
        TextInputLayout currentPassword = view.findViewById(R.id.cpfPasswordCurrent);
        TextInputLayout passwordOne = view.findViewById(R.id.cpfPasswordOne);
        TextInputLayout passwordTwo = view.findViewById(R.id.cpfPasswordTwo);

        Button mButtonChangePassword = view.findViewById(R.id.cpfChangePassword);
        Button mButtonCancel = view.findViewById(R.id.cpfCancel);

        Pref pref = Pref.getInstance();

        mButtonChangePassword.setOnClickListener(v -> {
            // A blank current password, including one of only spaces, stops the request; the new
            // passwords are checked only once this passes.
            if (isEmpty(currentPassword)) {
                currentPassword.setErrorEnabled(true);
                currentPassword.setError(getString(R.string.error_message));
            } else {
                currentPassword.setErrorEnabled(false);
                // Both new fields must be non-empty and exactly equal. Two empty fields also show
                // the mismatch error.
                if (arePasswordsSame(passwordOne, passwordTwo)) {
                    passwordOne.setErrorEnabled(false);
                    if (passwordOne.getEditText() != null) {
                        String password = passwordOne.getEditText().getText().toString();
                        String oldPassword = currentPassword.getEditText().getText().toString();
                        // Any other user type, including null, sends nothing.
                        if (userType == UserType.STUDENT) {
                            int id = pref.getInt("student_id");
                            mViewModel.changeStudentPassword(id, password, oldPassword);
                        } else if (userType == UserType.TEACHER) {
                            int id = pref.getInt("employee_id");
                            mViewModel.changeTeacherPassword(id, password, oldPassword);
                        }
                    }
                } else {
                    passwordOne.setErrorEnabled(true);
                    passwordOne.setError(getString(R.string.error_password_do_not_match));
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(R.string.change_password);
        builder.setView(view);

        // The cancel listener is set after create because its lambda needs the built AlertDialog
        // to dismiss.
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);

        mButtonCancel.setOnClickListener(v -> alertDialog.dismiss());

        return alertDialog;
    }

    /**
     * Returns false when the layout or its EditText is missing, so a missing field passes the
     * blank check.
     */
    private boolean isEmpty(TextInputLayout layout) {
        if (layout != null && layout.getEditText() != null) {
            EditText editText = layout.getEditText();
            return editText.getText().toString().trim().isEmpty();
        } else {
            return false;
        }
    }

    /**
     * The new passwords are compared without trimming, so 'abc' and 'abc ' do not match.
     */
    private boolean arePasswordsSame(TextInputLayout layoutA, TextInputLayout layoutB) {
        if (layoutA != null && layoutB != null && layoutA.getEditText() != null && layoutB.getEditText() != null) {
            String textA = layoutA.getEditText().getText().toString();
            String textB = layoutB.getEditText().getText().toString();

            if (textA.isEmpty() || textB.isEmpty()) {
                return false;
            } else {
                return textA.equals(textB);
            }
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment. Its answers arrive here after each request
        // and are handled by notifyObservers.
        mViewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel.class);
        mViewModel.observePasswordChange().observe(this, response -> notifyObservers(response));
    }

    private void notifyObservers(ChangePasswordResponse response) {
        // A null response is a failed request. A dialog recreated by the system has lost its
        // listener, so it shows the message and closes itself.
        String message = response != null ? response.getResponseMSG() : getString(R.string.error_message);
        if (onPasswordChangedListener != null) {
            onPasswordChangedListener.onPasswordChange(message);
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            dismiss();
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChanged onPasswordChangedListener) {
        this.onPasswordChangedListener = onPasswordChangedListener;
    }

    public enum UserType {
        STUDENT, TEACHER
    }

    public interface OnPasswordChanged {
        void onPasswordChange(String message);
    }
}
