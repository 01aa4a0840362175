/*
 * Shows a password change dialog for a student or a teacher and reports the server's reply.
 * onCreateDialog inflates three password fields and two buttons into an AlertDialog. The change
 * button checks that the current password is not blank and that the new and confirmation entries
 * match. It then reads the saved student or employee id and calls the view model.
 * onActivityCreated obtains that view model and observes its reply, which notifyObservers hands to
 * the listener or shows as a toast. The click handler uses the view model assigned in
 * onActivityCreated, so a click relies on that step having run.
 */
package np.net.dynamic.dynamiccems.ui.teacher.passwordchange;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.customview.changepassword.ChangePasswordResponse;
import np.net.dynamic.dynamiccems.utils.Pref;

public class ChangePasswordFragment extends DialogFragment {

    /**
     * Set by newInstance, and read back from the arguments in onCreateDialog when the instance was
     * rebuilt through the empty constructor. If it stays null, the change button still validates
     * the fields but sends nothing, because neither branch matches.
     */
    private UserType userType;
    private OnPasswordChanged onPasswordChangedListener;

    /**
     * The system rebuilds the fragment through this constructor, which leaves both fields unset.
     * The type survives only through the arguments bundle, and the listener does not survive at
     * all.
     */
    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the type on the instance and in the fragment arguments. It decides which saved id is sent and which view
     * model call the change button makes.
     */
    public static ChangePasswordFragment newInstance(UserType type) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.userType = type;
        Bundle args = new Bundle();
        args.putSerializable("user_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the layout cannot be inflated, so the plain dialog from the superclass
        // is returned.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        if (userType == null && getArguments() != null) {
            userType = (UserType) getArguments().getSerializable("user_type");
        }
        // No parent is passed because the AlertDialog supplies one through setView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.change_password_fragment, null);
        final TextInputLayout tilCurrentPassword, tilNewPassword, tilConfirmPassword;
        tilCurrentPassword = view.findViewById(R.id.tilCurrentPassword);
        tilNewPassword = view.findViewById(R.id.tilNewPassword);
        tilConfirmPassword = view.findViewById(R.id.tilConfirmNewPassword);
        Button btnChange, btnCancel;
        btnChange = view.findViewById(R.id.cpfChangePassword);
        btnCancel = view.findViewById(R.id.cpfCancel);
        Pref p = Pref.getInstance();

        btnChange.setOnClickListener(v -> {
            // The check trims the text, so a current password made only of spaces counts as empty
            // and shows the error.
            if (isEmpty(tilCurrentPassword)) {
                tilCurrentPassword.setErrorEnabled(true);
                tilCurrentPassword.setError(getString(R.string.error_message));
            } else {
                tilCurrentPassword.setErrorEnabled(false);
                // A false result also covers an empty new or confirmation field, so two empty
                // fields get the mismatch error rather than the blank-field one.
                if (arePasswordsSame(tilNewPassword, tilConfirmPassword)) {
                    tilNewPassword.setErrorEnabled(false);
                    tilConfirmPassword.setErrorEnabled(false);

                    if (tilNewPassword.getEditText() != null) {
                        String currentPassword = tilCurrentPassword.getEditText().getText().toString();
                        String newPassword = tilNewPassword.getEditText().getText().toString();
                        // The student branch sends the saved student id and the teacher branch the
                        // saved employee id. Both ids are read from preferences at click time.
                        if (userType == UserType.STUDENT) {
                            int id = p.getInt("student_id");
                            mViewModel.changeStudentPassword(id, newPassword, currentPassword);
                        } else if (userType == UserType.TEACHER) {
                            int id = p.getInt("employee_id");
                            mViewModel.changeTeacherPassword(id, newPassword, currentPassword);
                        }
                    }
                } else {
                    tilConfirmPassword.setErrorEnabled(true);
                    tilConfirmPassword.setError(getString(R.string.error_password_do_not_match));
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        builder.setTitle(R.string.change_password);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        // Cancel only closes the dialog. No request is made and the listener is not called.
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Returns false when the layout or its text field is missing, so a missing field passes as
     * filled.
     */
    private boolean isEmpty(TextInputLayout layout) {
        if (layout != null) {
            if (layout.getEditText() != null) {
                return layout.getEditText().getText().toString().trim().isEmpty();
            }
        }
        return false;
    }

    /**
     * Compares untrimmed text. "abc" and "abc" give true, "abc" and "abd" give false, "abc " and
     * "abc" give false, and two empty fields give false.
     */
    private boolean arePasswordsSame(TextInputLayout layoutOne, TextInputLayout layoutTwo) {
        if (layoutOne != null && layoutTwo != null) {
            EditText p1, p2;
            p1 = layoutOne.getEditText();
            p2 = layoutTwo.getEditText();
            if (p1 != null && p2 != null) {
                String one = p1.getText().toString();
                String two = p2.getText().toString();
                if (!one.isEmpty() && !two.isEmpty()) {
                    return one.equals(two);
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private ChangePasswordViewModel mViewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel.class);
        // LiveData gives a newly active observer its latest value, so a dialog rebuilt while the
        // view model survives receives the last reply again.
        mViewModel.observePasswordChange().observe(this, this::notifyObservers);
    }

    /**
     * Hands the server's message, or a general error for a failed request, to the listener.
     */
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

    /**
     * The listener is not stored in the arguments, so it must be set again on any rebuilt
     * instance.
     */
    public void setOnPasswordChangedListener(OnPasswordChanged listener) {
        onPasswordChangedListener = listener;
    }

    public interface OnPasswordChanged {
        void onPasswordChange(String message);
    }

    public enum UserType {
        STUDENT,
        TEACHER
    }
}
