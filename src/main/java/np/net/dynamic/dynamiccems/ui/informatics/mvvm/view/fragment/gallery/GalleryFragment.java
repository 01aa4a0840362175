/*
 * Shows gallery albums in a two-column grid and opens a details page when one is tapped.
 * onViewCreated sets up the grid and the adapter, with this fragment as the adapter's click
 * listener. It then observes the view model's list: a non-empty list fills the adapter, and
 * otherwise the empty layout is shown. onClick expands the tapped album into one GalleryObject per
 * image path and replaces this screen with GalleryDetailsFragment.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.GalleryObject;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.GalleryAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.GalleryModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.GalleryViewModel;

public class GalleryFragment extends InformaticsBaseFragment implements GalleryAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private GalleryAdapter galleryAdapter;
    private ProgressBar progressbar;

    public GalleryFragment() {
        this.setTitle(R.string.gallery);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        progressbar = view.findViewById(R.id.progressbar);
        galleryAdapter = new GalleryAdapter(this);
        // A span count of 2 puts two items in each row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        updateView(view);
    }

    /**
     * The root view is passed in so the empty layout can be found from inside the observer.
     */
    private void updateView(View view) {
        GalleryViewModel viewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
        viewModel.getDataList().observe(getViewLifecycleOwner(), list -> {
            // Hidden on every emission, whatever the list holds.
            progressbar.setVisibility(View.GONE);
            if (list != null && list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                galleryAdapter.addImageUrl(list);
                // Attached only once addImageUrl has given the adapter its list.
                recyclerView.setAdapter(galleryAdapter);
            } else {
                // Found through the root view each time; the recycler's visibility is not changed
                // here.
                view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(GalleryModel model) {
        ArrayList<GalleryObject> pathList = new ArrayList<>();
        // Every path shares the album's title and description; for example, three paths give three
        // objects with the same text.
        for (String path : model.getPathColl()) {
            pathList.add(new GalleryObject(path, model.getTitle(), model.getDescription()));
        }
        // The inherited replaceFragment gets the label "Gallery" along with the details fragment.
        replaceFragment(new GalleryDetailsFragment(pathList), "Gallery");
    }
}
