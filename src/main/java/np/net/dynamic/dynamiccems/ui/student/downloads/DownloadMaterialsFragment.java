/*
 * Shows the student's downloadable materials as a vertical list. onCreateView inflates the layout
 * first and then calls addRecyclerView, which looks up the list inside mainView, so that order is
 * required. The rows come from MetaData.getDownloadMaterials() and are handed to a
 * DownloadMaterialsAdapter. onResume resets the screen title each time the fragment returns to the
 * foreground.
 */
package np.net.dynamic.dynamiccems.ui.student.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment;
import np.net.dynamic.dynamiccems.ui.student.testdata.MetaData;

public class DownloadMaterialsFragment extends StudentBasicFragment {


    /**
     * Root view kept so addRecyclerView can find the list inside it after inflation.
     */
    private View mainView;

    public static DownloadMaterialsFragment newInstance() {
        return new DownloadMaterialsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_download_materials, container, false);
        addRecyclerView();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on every resume, not only at creation, so coming back to this screen
        // shows it again.
        changeTitle(getString(R.string.downloads));
    }

    private void addRecyclerView() {

        RecyclerView recyclerView = mainView.findViewById(R.id.fragment_download_materials_material_list);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DownloadMaterialsAdapter downloadMaterialsAdapter = new DownloadMaterialsAdapter(getContext(), MetaData.getDownloadMaterials());
        recyclerView.setAdapter(downloadMaterialsAdapter);
    }
}
