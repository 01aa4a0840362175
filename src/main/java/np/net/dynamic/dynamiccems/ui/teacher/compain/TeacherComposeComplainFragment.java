/*
 * Shows a form where a teacher enters a complaint title and message and sends them through
 * TeacherComposeComplainViewModel. The send button's listener validates both fields, builds a
 * TeacherComplainPojo with the employee id from preferences, disables the button and asks the view
 * model to send. The view model's LiveData result comes back to an observer registered in
 * onActivityCreated. That observer re-enables the button and either shows the server message and
 * clears the form or shows a connection error when the result is null.
 */
package np.net.dynamic.dynamiccems.ui.teacher.compain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.customview.changepassword.ChangePasswordResponse;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.utils.Pref;

public class TeacherComposeComplainFragment extends TeacherBasicFragment {

    private TextInputLayout title;
    private TextInputLayout message;
    private Button btnSend;

    private TeacherComposeComplainViewModel mViewModel;

    public static TeacherComposeComplainFragment newInstance() {
        return new TeacherComposeComplainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.teacher_compose_complain_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.title_add_complain));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id is read once, when the view is created, and captured by the click lambda, so
        // every send from this view uses that value.
        final int id = Pref.getInstance().getInt("employee_id");

        title = view.findViewById(R.id.tccfTitle);
        message = view.findViewById(R.id.tccfMessage);

        btnSend = view.findViewById(R.id.tccfSend);
        btnSend.setOnClickListener(clickedView -> prepareComplain(id));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onViewCreated, so btnSend is already assigned when the observer touches
        // it. The ViewModel is scoped to this fragment and survives configuration changes.
        mViewModel = ViewModelProviders.of(this).get(TeacherComposeComplainViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed. The
        // button is re-enabled for every result, whether success, error status or failure.
        mViewModel.observeComplainSend().observe(getViewLifecycleOwner(), response -> {
            btnSend.setEnabled(true);
            if (response != null) {
                updateUi(response);
            } else {
                Toast.makeText(getContext(), getString(R.string.error_server_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the server's message as the toast text, then empties both fields and focuses the title
     * so another complaint can be typed.
     */
    private void updateUi(ChangePasswordResponse response) {
        Toast.makeText(getContext(), response.getResponseMSG(), Toast.LENGTH_LONG).show();

        title.getEditText().setText("");
        message.getEditText().setText("");
        title.requestFocus();
    }

    private void prepareComplain(int id) {
        TeacherComplainPojo complainPojo = new TeacherComplainPojo();
        complainPojo.setEmployeeId(id);

        // If the views or their EditTexts are missing, nothing is sent and no error is shown, and
        // the button stays enabled.
        if (title == null || message == null) return;
        EditText t = title.getEditText();
        EditText m = message.getEditText();

        if (t == null || m == null) return;

        //title
        if (t.getText().toString().trim().isEmpty()) {
            // Whitespace-only input counts as empty: "   " trims to "". The title is checked first
            // and returns early, so a message error appears only once the title is filled in.
            this.title.setErrorEnabled(true);
            this.title.setError(getString(R.string.error_message));
            return;
        } else this.title.setErrorEnabled(false);

        //message
        if (m.getText().toString().trim().isEmpty()) {
            message.setErrorEnabled(true);
            message.setError(getString(R.string.error_message));
            return;
        } else message.setErrorEnabled(false);

        // The stored text is untrimmed, so leading and trailing spaces the user typed are sent as
        // they are.
        complainPojo.setTitle(t.getText().toString());
        complainPojo.setMessage(m.getText().toString());

        // The button stays disabled until the observer receives a result, which blocks repeated
        // sends of the same complaint.
        btnSend.setEnabled(false);
        Toast.makeText(getContext(), "Submitting", Toast.LENGTH_SHORT).show();

        mViewModel.sendComplain(complainPojo);
    }

}
