/*
 * Collects a suggestion (title, email, contact number and description) and sends it once all four
 * fields are filled in. onClick reads the fields into the string fields, validateView checks them,
 * and a new SuggestionViewModel is built from them for each send. A successful reply clears the
 * form and shows the server's message; a null or failed reply changes nothing on screen.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.Observer;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.SuggestionReturnParams;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.SuggestionViewModel;
import np.net.dynamic.dynamiccems.ui.informatics.utils.SuggestionViewModelFactory;

public class SuggestionFragment extends InformaticsBaseFragment implements View.OnClickListener {

    private String title;
    private String email;
    private String contacts;
    private String description;

    private EditText fragmentSuggestionEditTitle;
    private EditText fragmentSuggestionEditEmail;
    private EditText fragmentSuggestionEditContacts;
    private EditText fragmentSuggestionEditDescription;

    private View mainView;

    public SuggestionFragment() {
        setTitle(R.string.suggestion);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because initView finds every view through it, so it must be inflated
        // before initView is called.
        mainView = inflater.inflate(R.layout.fragment_suggestion, container, false);

        initView();

        return mainView;
    }


    private void initView() {

        fragmentSuggestionEditTitle = mainView.findViewById(R.id.fragment_suggestion_editTitle);
        // Each field except the description gets an icon at its start.
        Drawable title = AppCompatResources.getDrawable(getContext(), R.drawable.ic_title);
        fragmentSuggestionEditTitle.setCompoundDrawablesWithIntrinsicBounds(title, null, null, null);

        fragmentSuggestionEditEmail = mainView.findViewById(R.id.fragment_suggestion_editEmail);
        Drawable email = AppCompatResources.getDrawable(getContext(), R.drawable.ic_email);
        fragmentSuggestionEditEmail.setCompoundDrawablesWithIntrinsicBounds(email, null, null, null);

        fragmentSuggestionEditContacts = mainView.findViewById(R.id.fragment_suggestion_editContacts);
        Drawable contacts = AppCompatResources.getDrawable(getContext(), R.drawable.ic_suggestion_contact);
        fragmentSuggestionEditContacts.setCompoundDrawablesWithIntrinsicBounds(contacts, null, null, null);

        fragmentSuggestionEditDescription = mainView.findViewById(R.id.fragment_suggestion_editDescription);

        Button btnSend = mainView.findViewById(R.id.fragment_suggestion_btnSend);
        btnSend.setOnClickListener(this);
    }

    private boolean validateView() {

        // Reads the strings set in onClick, so it must run after they are read. Stops at the first
        // empty field: for example, a blank email with a blank description marks only the email
        // field.
        if (title.isEmpty()) {
            fragmentSuggestionEditTitle.setError(getString(R.string.error_message));
            return false;
        } else if (email.isEmpty()) {
            fragmentSuggestionEditEmail.setError(getString(R.string.error_message));
            return false;
        } else if (contacts.isEmpty()) {
            fragmentSuggestionEditContacts.setError(getString(R.string.error_message));
            return false;
        } else if (description.isEmpty()) {
            fragmentSuggestionEditDescription.setError(getString(R.string.error_message));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {

        // Field text is read on each press, so edits made after a failed check are picked up on
        // the next press.
        title = fragmentSuggestionEditTitle.getText().toString();
        email = fragmentSuggestionEditEmail.getText().toString();
        contacts = fragmentSuggestionEditContacts.getText().toString();
        description = fragmentSuggestionEditDescription.getText().toString();


        if (validateView()) {
            // A new view model per send: it sends the form values when it is created.
            SuggestionViewModel viewModel = new SuggestionViewModelFactory(title, description, email, contacts).create(SuggestionViewModel.class);
            // The factory takes the values in the order title, description, email, contacts, which
            // differs from the form order. The observer is tied to the fragment's lifecycle.
            viewModel.getDataList().observe(this, new Observer<SuggestionReturnParams>() {
                @Override
                public void onChanged(SuggestionReturnParams returnParams) {
                    // Only a non-null reply with its success flag set clears the form; otherwise
                    // the entered text stays for another try.
                    if (returnParams != null && returnParams.isIsSuccess()) {
                        fragmentSuggestionEditTitle.getText().clear();
                        fragmentSuggestionEditEmail.getText().clear();
                        fragmentSuggestionEditContacts.getText().clear();
                        fragmentSuggestionEditDescription.getText().clear();

                        // Shows the message text from the reply rather than a fixed string.
                        Toast.makeText(getContext(), returnParams.getResponseMSG(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
