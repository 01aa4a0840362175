/*
 * Shows the details of one executive, passed in as a serialized model. onViewCreated reads the
 * model from the arguments and finds the views, and onActivityCreated fills them in. It loads the
 * photo with Glide, sets the name and address texts, and loads the content path in a web view. The
 * phone and email texts are set only when present, and tapping a shown phone number opens the
 * dialer.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.Executives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ExecutivesModel;
import np.net.dynamic.dynamiccems.utils.CommunicationUtil;

public class ExecutivesListFragment extends Fragment {

    private CircleImageView fel_imageView;
    private TextView fel_txtname, fel_txtAddress, feltxtPhonenumber, feltxtEmailAddress;
    private WebView fel_webView;
    /**
     * Stays null when no arguments were given; onActivityCreated then leaves every view as
     * inflated.
     */
    private ExecutivesModel editing_outlet;

    public ExecutivesListFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_executives_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null) {
            // Reads the same "executives" key that ExecutivesFragment writes.
            editing_outlet = (ExecutivesModel) getArguments().getSerializable("executives");
        }
        fel_imageView = view.findViewById(R.id.fel_imageView);
        fel_txtname = view.findViewById(R.id.fel_txtname);
        fel_txtAddress = view.findViewById(R.id.fel_txtAddress);
        fel_webView = view.findViewById(R.id.fel_webView);
        feltxtPhonenumber = view.findViewById(R.id.fel_txtphonenumber);
        feltxtEmailAddress = view.findViewById(R.id.fel_txtemailAddress);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(editing_outlet == null)return;
        // Image, name and address are shown or hidden together, decided only by whether an image
        // path exists.
        if(editing_outlet.getImagePath() == null){
            fel_imageView.setVisibility(View.GONE);
            fel_txtname.setVisibility(View.GONE);
            fel_txtAddress.setVisibility(View.GONE);
        }else{
            fel_imageView.setVisibility(View.VISIBLE);
            fel_txtname.setVisibility(View.VISIBLE);
            fel_txtAddress.setVisibility(View.VISIBLE);
        }

        // Glide loads the image asynchronously and is tied to this fragment's context.
        Glide.with(requireContext()).load(editing_outlet.getImagePath()).into(fel_imageView);
        fel_txtname.setText(editing_outlet.getName());
        fel_txtAddress.setText(editing_outlet.getAddress());
        // The web view shows the page found at the model's content path.
        fel_webView.loadUrl(editing_outlet.getContentPath());
        // A null or empty number leaves the text view at its layout default, with no click
        // listener.
        if(editing_outlet.getContactNo() != null &&  ! editing_outlet.getContactNo().isEmpty()){
            feltxtPhonenumber.setText(editing_outlet.getContactNo());
            feltxtPhonenumber.setOnClickListener(view -> {
               // The number is read from the text view at click time, which is the value set just
               // above.
               CommunicationUtil.INSTANCE.openDialer(getContext(), feltxtPhonenumber.getText().toString());
            });
        }
        // Uses the same non-null, non-empty check as the phone number, but only sets the text.
        if(editing_outlet.getEmailId() != null && ! editing_outlet.getEmailId().isEmpty()){
            feltxtEmailAddress.setText(editing_outlet.getEmailId());
        }
    }
}
