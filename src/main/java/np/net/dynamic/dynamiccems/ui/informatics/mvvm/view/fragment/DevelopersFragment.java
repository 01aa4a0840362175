/*
 * Shows developer information as an image and a web page, taken from the first model in a list
 * observed from a view model. Three cases fall back to the empty state through setVisibility: a
 * null or empty list, a model that reports no success, and a NullPointerException while reading or
 * loading the model.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.DeveloperModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.DevelopersViewModel;

public class DevelopersFragment extends InformaticsBaseFragment {

    private static final String TAG = "DevelopersFragment";

    private ImageView fragmentDevelopersImageView;
    private WebView fragmentDevelopersWebView;
    private ConstraintLayout emptyLayout;
    private DevelopersViewModel developersViewModel;


    public DevelopersFragment() {
        setTitle(R.string.developer_s);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_developers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fragmentDevelopersImageView = view.findViewById(R.id.fragment_developers_imageView);
        fragmentDevelopersWebView = view.findViewById(R.id.fragment_developers_webView);
        emptyLayout = view.findViewById(R.id.empty_layout);
        developersViewModel = ViewModelProviders.of(this).get(DevelopersViewModel.class);
        updateViews(view);
    }


    private void updateViews(View view) {
        developersViewModel.getDataList().observe(getViewLifecycleOwner(), developerModels -> {
            if (developerModels != null && developerModels.size() > 0) {
                // Only index 0 is read; later entries are ignored.
                DeveloperModel developerModel = developerModels.get(0);
                try {
                    // A failed result shows the empty state but does not return, so the image and
                    // page below are still requested.
                    if (!developerModel.isIsSuccess()) {
                        setVisibility();
                    }
                    Glide.with(this).load(developerModel.getImagePath()).into(fragmentDevelopersImageView);
                    fragmentDevelopersWebView.loadUrl(developerModel.getContentPath());
                } catch (NullPointerException e) {
                    setVisibility();
                    e.printStackTrace();
                }
            } else {
                setVisibility();
            }
        });
    }


    /**
     * Hides only the image and shows the placeholder. The WebView keeps its visibility and any
     * page it already loaded.
     */
    private void setVisibility() {
        fragmentDevelopersImageView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

}
