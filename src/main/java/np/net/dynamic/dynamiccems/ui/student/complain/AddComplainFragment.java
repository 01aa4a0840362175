/*
 * Lets a student submit a complaint. The send button checks that the title and message fields are
 * not blank. It then hides the keyboard and asks the view model to submit the trimmed texts, and
 * shows a message with the outcome. The view model is created in onActivityCreated, and the button
 * is wired in onViewCreated. The trimmed texts pass from areAllFieldsValid to addNewComplain
 * through two fields, so validation must run before each submission.
 */
package np.net.dynamic.dynamiccems.ui.student.complain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.remote.ResponseWrapper;
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment;

import okhttp3.ResponseBody;

public class AddComplainFragment extends StudentBasicFragment {

    private AddComplainViewModel mViewModel;

    private AppCompatButton mSend;
    private TextInputLayout mTitle;
    private TextInputLayout mMessage;

    /**
     * Filled by areAllFieldsValid and read by addNewComplain, so they hold whatever the last
     * validation read.
     */
    private String titleText;
    private String messageText;

    public static AddComplainFragment newInstance() {
        AddComplainFragment fragment = new AddComplainFragment();
        // The factory sets the base-class title resource; onResume also sets the visible title
        // from the same string.
        fragment.fragmentTitle = R.string.title_add_complain;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_complain_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.title_add_complain));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(AddComplainViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.acf_til_title);
        mMessage = view.findViewById(R.id.acf_til_message);
        mSend = view.findViewById(R.id.acf_send);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valid = areAllFieldsValid();
                if(valid) {
                    hideKeyboard();
                    addNewComplain();
                }
            }
        });
    }

    private void addNewComplain() {
        // Each send gets a fresh LiveData observed with the fragment as owner, so each
        // submission's result is shown once, by its own observer.
        mViewModel.putNewComplain(titleText, messageText)
                .observe(this, new Observer<ResponseWrapper<ResponseBody>>() {
            @Override
            public void onChanged(ResponseWrapper<ResponseBody> wrapper) {
                // A failed wrapper carries a reason text chosen by the view model from its error
                // kind, and that text is shown as is.
                if(wrapper.isFailure()) {
                    showMessage(wrapper.getReason());
                }else {
                    showMessage("Added successfully.");
                }
            }
        });
    }

    /**
     * Both fields are checked before returning, so both errors can show at once; for example, a
     * title of "  " trims to empty and gets "Invalid title." even when the message is also empty.
     * If either layout has no EditText, it returns false without setting any error.
     */
    private boolean areAllFieldsValid() {
        EditText _titleEditText = mTitle.getEditText();
        EditText _messageEditText = mMessage.getEditText();

        if(_titleEditText == null || _messageEditText == null) return false;

        titleText = _titleEditText.getText().toString().trim();
        messageText = _messageEditText.getText().toString().trim();

        if(titleText.isEmpty()) {
            mTitle.setErrorEnabled(true);
            mTitle.setError("Invalid title.");
        }else
            mTitle.setErrorEnabled(false);

        if(messageText.isEmpty()) {
            mMessage.setErrorEnabled(true);
            mMessage.setError("Invalid complain message.");
        }else
            mMessage.setErrorEnabled(false);

        return !messageText.isEmpty() && !titleText.isEmpty();
    }

}
