/*
 * Shows a dashboard with three parts, each fed by its own ViewModel's LiveData: an auto-cycling
 * image slider, a horizontal gallery strip, and a vertical notice list. Views are looked up in
 * onViewCreated, and the ViewModels are bound in onActivityCreated through observers tied to the
 * view lifecycle. Gallery and notice items report clicks back to this fragment. When the host is a
 * DashboardActivity, a click swaps in a detail fragment through replaceFragment.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.GalleryObject;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.GalleryDetailsAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.NoticeAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.GalleryModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ImageSliderModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.BaseActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.gallery.SingleImageFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.notice.NoticeDetailsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.DashboardViewModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.GalleryViewModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.NoticeViewModel;

/**
 * Acts as the click listener for both adapters, so each adapter built below receives `this`.
 */
public class InformaticsDashboardFragment extends InformaticsBaseFragment implements GalleryDetailsAdapter.OnImageClickListener, NoticeAdapter.OnNoticeItemClickListener {

    /**
     * Filled with one slide per ImageSliderModel; its auto-cycle is stopped in onDestroy.
     */
    private SliderLayout sliderLayout;
    /**
     * Shared Glide options applied to every slide's image load.
     */
    private RequestOptions requestOptions;
    private RecyclerView recyclerView;
    private DashboardViewModel dashboardViewModel;
    /**
     * progressbar belongs to the notice list and recyclerProgressBar to the gallery strip; each is
     * hidden when its own data arrives.
     */
    private ProgressBar progressbar, recyclerProgressBar;
    private RecyclerView recyclerGallery;
    /**
     * Shared empty state, made visible when the gallery data or the notice data is null or empty.
     */
    private ConstraintLayout emptyLayout;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All view references are captured here because the observers attached in
        // onActivityCreated touch them when data arrives.
        sliderLayout= view.findViewById(R.id.sliderLayout);
        requestOptions = new RequestOptions();
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayout linearLayout = view.findViewById(R.id.recycler_gallery);
        // These lookups are scoped to the gallery container, so they resolve the gallery's own
        // recycler view and progress bar even though the ids are the same as the notice list's.
        recyclerGallery = linearLayout.findViewById(R.id.recycler_view);
        recyclerProgressBar = linearLayout.findViewById(R.id.progressbar);
        emptyLayout = view.findViewById(R.id.empty_layout);
        progressbar= view.findViewById(R.id.progressbar);
        BaseActivity.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModels are scoped to this fragment, so they survive configuration changes together
        // with their LiveData.
        dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        GalleryViewModel galleryViewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
        galleryViewModel.getDataList().observe(getViewLifecycleOwner(), list -> {
            recyclerProgressBar.setVisibility(View.GONE);
            // A null list and an empty list both end in the same empty state, and the gallery
            // recycler stays as it was.
            if (list == null) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else if (list.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerGallery.setVisibility(View.VISIBLE);
                // Flattens models into one item per image path, each carrying its parent's title
                // and description; two models with 3 and 2 paths give 5 items.
                ArrayList<GalleryObject> galleryObjects = new ArrayList<>();
                for (GalleryModel galleryModel : list) {
                    for (String path : galleryModel.getPathColl()) {
                        galleryObjects.add(new GalleryObject(path, galleryModel.getTitle(), galleryModel.getDescription()));
                    }
                }
                GalleryDetailsAdapter imageAdapter = new GalleryDetailsAdapter(galleryObjects,this);
                recyclerGallery.setAdapter(imageAdapter);
                recyclerGallery.setHasFixedSize(true);
                // Horizontal layout makes the gallery a side-scrolling strip.
                recyclerGallery.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

            }
        });
        // Runs after dashboardViewModel is assigned, because updateView observes it.
        updateView();
    }

    private void updateView() {
        View view=getView();
        // Guards against a destroyed view; getViewLifecycleOwner below needs a live view.
        if (view==null)return;
        dashboardViewModel.getDataList().observe(getViewLifecycleOwner(), list -> {
            if (list!=null) {
                // With no slides, nothing is added and the transformer, indicator and timing setup
                // is skipped.
                if (list.size() > 0) {
                    for (ImageSliderModel slider : list) {
                        // one slide per image
                        TextSliderView textSliderView = new TextSliderView(getContext());
                        textSliderView
                                .description(slider.getTitle())
                                .image(slider.getImagePath())
                                .setRequestOption(requestOptions.centerInside());
                        // Each slide gets its own bundle holding its title under the "extra" key.
                        textSliderView.bundle(new Bundle());
                        textSliderView.getBundle()
                                .putString("extra", slider.getTitle());
                        sliderLayout.addSlider(textSliderView);
                    }
                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    sliderLayout.setCustomAnimation(new DescriptionAnimation());
                    sliderLayout.setDuration(4000);

                }
            }
        });
        NoticeViewModel noticeViewModel = ViewModelProviders.of(this).get(NoticeViewModel.class);
        noticeViewModel.getDataList().observe(getViewLifecycleOwner(), notice -> {
            // The notice recycler is shown before the data is checked, so on empty data it is
            // visible together with the empty layout.
            recyclerView.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            if (notice != null) {
                if (notice.size() > 0) {
                    NoticeAdapter adapter = new NoticeAdapter(notice,this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                } else view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            } else view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy() {
        // Stops the slider's auto-cycle before the fragment is torn down.
        sliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    @Override
    public void onNoticeItemClick(String title, String id, String description, String date, ArrayList<String> allPath) {
        // Clicks are ignored unless the host is a DashboardActivity.
        if (getActivity() instanceof DashboardActivity){
            // Null text fields become empty strings before reaching the details fragment; allPath
            // is passed through unchanged.
            Fragment fragment=new NoticeDetailsFragment(title!=null?title:"",id!=null?id:"",description!=null?description:"",date!=null?date:"",allPath);
            replaceFragment(fragment,getString(R.string.notice));
        }
    }

    @Override
    public void onImageClick(GalleryObject galleryObject, int position) {
        if (getActivity() instanceof DashboardActivity){
            // Only the clicked item is wrapped in a new list, and the adapter position is passed
            // along with it.
            ArrayList<GalleryObject> objects=new ArrayList<>();
            objects.add(galleryObject);
            Fragment fragment=new SingleImageFragment(objects,position);
            // The back-stack label comes from the string resource id that the new fragment returns
            // from getTitle.
            replaceFragment(fragment,getString(((SingleImageFragment) fragment).getTitle()));
        }
    }
}
