/*
 * Shows one school's profile. A view model supplies a list of company responses, and the first
 * entry fills the logo, name, address, email, phone and a web page of its content. The empty
 * placeholder is hidden when the view is built and is shown again only when the observed list
 * arrives null or empty. Tapping the phone number hands it to the system dialer.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.remote.response.GetCompanyResponse;
import np.net.dynamic.dynamiccems.ui.customview.CircularImageView;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.AboutSchoolViewModel;

import timber.log.Timber;

public class AboutSchoolFragment extends InformaticsBaseFragment implements View.OnClickListener {

    private static final String TAG = "AboutSchoolFragment";

    /**
     * These are bound in onViewCreated and stay null until then. The observer in updateView fills
     * them.
     */
    private TextView fragmentDevelopersTxtName;
    private TextView fragmentDevelopersTxtAddress;
    private TextView fragmentDevelopersTxtEmail;
    private TextView fragmentDevelopersTxtcontactNumber;
    private WebView fragmentDevelopersTxtdescription;
    private CircularImageView fragmentDevelopersImageViewLogo;

    public AboutSchoolFragment() {
        setTitle(R.string.about_school);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_about_school, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fragmentDevelopersImageViewLogo = view.findViewById(R.id.fragment_developers_imageViewLogo);
        fragmentDevelopersTxtName = view.findViewById(R.id.fragment_developers_txtName);
        fragmentDevelopersTxtAddress = view.findViewById(R.id.fragment_developers_txtAddress);
        fragmentDevelopersTxtEmail = view.findViewById(R.id.fragment_developers_txtEmail);
        fragmentDevelopersTxtcontactNumber = view.findViewById(R.id.fragment_developers_txtcontactNumber);
        fragmentDevelopersTxtdescription = view.findViewById(R.id.fragment_developers_txtdescription);

        fragmentDevelopersTxtcontactNumber.setOnClickListener(this);
        // Hidden up front so the placeholder does not cover the data. The observer reverses this
        // when no entry arrives.
        view.findViewById(R.id.empty_layout).setVisibility(View.GONE);

        // Runs last, after every view field is bound, because the observer writes to those fields.
        updateView(view);
    }

    private void updateView(View view) {
        // Scoped to this fragment, so the same view model instance is returned while the
        // fragment's scope lives.
        AboutSchoolViewModel schoolViewModel = ViewModelProviders.of(this).get(AboutSchoolViewModel.class);

        // The fragment's view is the lifecycle owner, so updates stop once the view is destroyed. A non-empty
        // list uses only index 0; any later entries are ignored.
        schoolViewModel.getDataList().observe(getViewLifecycleOwner(), getCompanyResponses -> {
            if (getCompanyResponses != null && getCompanyResponses.size() > 0) {
                GetCompanyResponse companyResponse = getCompanyResponses.get(0);

                // Glide is tied to this fragment, so the image request follows the fragment's
                // lifecycle.
                Glide.with(this).load(companyResponse.getLogoPath()).into(fragmentDevelopersImageViewLogo);
                fragmentDevelopersTxtName.setText(companyResponse.getName());
                fragmentDevelopersTxtAddress.setText(companyResponse.getAddress());
                fragmentDevelopersTxtEmail.setText(companyResponse.getEmailId());
                fragmentDevelopersTxtcontactNumber.setText(companyResponse.getPhoneNo());
                // The content is a path loaded as a URL into the WebView, not set as text.
                fragmentDevelopersTxtdescription.loadUrl(companyResponse.getContentPath());
            } else {
                Timber.d("Data is null!");
                view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_developers_txtcontactNumber:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. The number is read back from the TextView, so it is whatever
                // text the view shows when it is tapped.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", fragmentDevelopersTxtcontactNumber.getText().toString(), null)));
                break;
        }
    }

}
