/*
 * Lists contacts in a vertical RecyclerView. A view model's list is observed for the life of the
 * fragment's view. Each delivery hides the progress bar, then either builds a fresh
 * ContactsAdapter over the list or shows the empty placeholder.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.ContactsAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.ContactsViewModel;

public class ContactsFragment extends InformaticsBaseFragment {

    private static final String TAG = "ContactsFragment";

    private RecyclerView recyclerView;
    private ContactsViewModel contactsViewModel;
    private ProgressBar progressbar;

    public ContactsFragment() {
        setTitle(R.string.contact);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        progressbar = view.findViewById(R.id.progressbar);
        // Obtained before updateView is called, because updateView observes this field's data list
        // straight away.
        contactsViewModel = ViewModelProviders.of(this).get(ContactsViewModel.class);
        updateView(view);
    }


    private void updateView(View view) {
        contactsViewModel.getDataList().observe(getViewLifecycleOwner(), contactResponses -> {
            // Hidden on every delivery, including a null or empty one, so the spinner stops once
            // any result arrives.
            progressbar.setVisibility(View.GONE);
            if (contactResponses != null && contactResponses.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are installed on each delivery, replacing the
                // previous ones instead of updating them.
                ContactsAdapter contactsAdapter = new ContactsAdapter(contactResponses, getContext());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(contactsAdapter);
            } else {
                // The RecyclerView keeps its layout visibility here; only the placeholder is
                // shown.
                view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            }
        });
    }
}
