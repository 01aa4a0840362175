/*
 * Displays an e-library list through a StudenteLibraryRvAdapter that is created with the fragment
 * object, so it outlives any one view. onCreateView only inflates. onViewCreated fills the adapter
 * from getDataForLoggedInUser only while the adapter is still empty, attaches a click listener and
 * wires up the RecyclerView. Because the adapter is a field, a recreated view reuses the rows
 * already in it.
 */
package np.net.dynamic.dynamiccems.ui.student.eLibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.StudenteLibraryRvModel;
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment;

import timber.log.Timber;

public class StudenteLibraryFragment extends StudentBasicFragment {

    /**
     * Created once per fragment instance; the empty check in onViewCreated relies on it surviving
     * view recreation.
     */
    StudenteLibraryRvAdapter adapter = new StudenteLibraryRvAdapter();

    public static StudenteLibraryFragment newInstance() {
        StudenteLibraryFragment fragment = new StudenteLibraryFragment();
        // Stores the title resource id on the new instance before it is shown.
        fragment.fragmentTitle = R.string.title_e_library;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView()");
        return inflater.inflate(R.layout.student_elibrary_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        changeTitle(getString(R.string.title_e_library));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated()");

        ArrayList<StudenteLibraryRvModel> dataForLoggedInUser = getDataForLoggedInUser();
        // Without this guard, each new view for the same fragment would append five more rows, for
        // example 10 after the first return.
        if (adapter.getItemCount() == 0)
            adapter.addNewMultiple(dataForLoggedInUser);
        // Every row click shows the same message, whatever its position.
        adapter.setRecyclerItemClickListener(position -> showMessage(" not available at the moment."));

        RecyclerView recyclerView = view.findViewById(R.id.sef_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds five identical entries, so the list holds 5 "Dictionaries" rows.
     */
    public ArrayList<StudenteLibraryRvModel> getDataForLoggedInUser() {

        ArrayList<StudenteLibraryRvModel> elibList = new ArrayList<>();
        for (int i = 0; i < 5; i++)
            elibList.add(new StudenteLibraryRvModel("Dictionaries"));
        return elibList;
    }
}
