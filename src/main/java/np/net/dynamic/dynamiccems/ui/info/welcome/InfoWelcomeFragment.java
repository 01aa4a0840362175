/*
 * Shows the welcome screen as a vertical notification list and a horizontal gallery strip, each
 * fed by its own adapter. onViewCreated builds the adapters and attaches them to their
 * RecyclerViews. onActivityCreated, which the fragment lifecycle runs afterwards, gets the view
 * model and fills both adapters with its lists. The order matters because the fill step uses the
 * adapter fields that onViewCreated sets.
 */
package np.net.dynamic.dynamiccems.ui.info.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;

public class InfoWelcomeFragment extends Fragment
{
    private static final int COLUMN_COUNT = 2;

    /**
     * These fields are package-visible and assigned only in onViewCreated, so they stay null until
     * the view exists.
     */
    InfoWelcomeNotificationRvAdapter nAdapter;
    InfoWelcomeGalleryRvAdapter gAdapter;

    private InfoRootViewModel mViewModel;

    public static InfoWelcomeFragment newInstance()
    {
        return new InfoWelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.info_welcome_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        mViewModel = ViewModelProviders.of(this).get(InfoRootViewModel.class);

        // Each recreated view gets new empty adapters, so the lists are added again here instead
        // of relying on earlier contents.
        nAdapter.addNewMultiple(mViewModel.getDataForInfoWelcomeNotification());
        gAdapter.addMultiple(mViewModel.getDataForInfoWelcomeGallery());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        /*
         * RV STUFF
         * */
        // Notification //
        //region NOTIFICATION RV
        // Attach adapter and click listener
        nAdapter = new InfoWelcomeNotificationRvAdapter();
        nAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener()
        {
            @Override
            public void onItemClicked(int position)
            {

            }
        });

        // Find id and set fixed size, layout manager and adapter
        RecyclerView recyclerView = view.findViewById(R.id.iwf_notification_recycler_view);
        // Lets the RecyclerView skip a full relayout when items change, which is correct only
        // while its size does not depend on the adapter contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(nAdapter);
        //endregion

        // Gallery //
        //region GALLERY
        // Attach adapter and click listener
        gAdapter = new InfoWelcomeGalleryRvAdapter();
        gAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener()
        {
            @Override
            public void onItemClicked(int position)
            {

            }
        });

        // Find id and set fixed size, layout manager and adapter
        RecyclerView galleryRecyclerView = view.findViewById(R.id.iwf_gallery_recycler_view);
        galleryRecyclerView.setHasFixedSize(true);
        // Passing false keeps the horizontal order start to end rather than reversed.
        galleryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        galleryRecyclerView.setAdapter(gAdapter);
        //endregion
    }


}
