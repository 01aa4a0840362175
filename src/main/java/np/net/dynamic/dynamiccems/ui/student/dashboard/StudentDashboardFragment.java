/*
 * Student dashboard screen that shows the logged-in student's name, a two-column menu grid, and a
 * profile button. onViewCreated creates the menu adapter and wires the views. onActivityCreated
 * then creates the view model, observes the menu list into the adapter, and reads the login JSON
 * from shared preferences. It also sets the item click listener, which turns a menu entry's id
 * into a fragment through the view model. The adapter field is shared by both callbacks, so its
 * creation must happen first.
 */
package np.net.dynamic.dynamiccems.ui.student.dashboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.SdMenuPojo;
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment;
import np.net.dynamic.dynamiccems.ui.student.profile.StudentProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class StudentDashboardFragment extends StudentBasicFragment {


    /**
     * Number of columns in the menu grid.
     */
    private static final int COLUMN_COUNT = 2;
    private CircleImageView ivUserImage;
    private TextView tvName;

    private SdMenuAdapter sdMenuAdapter;

    private TextView showProfile;

    private StudentDashboardViewModel mViewModel;


    public static StudentDashboardFragment newInstance() {
        StudentDashboardFragment fragment = new StudentDashboardFragment();
        fragment.fragmentTitle = R.string.title_dashboard_summary;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.student_dashboard_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.dashboard));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivUserImage = view.findViewById(R.id.fdm_user_image);
        tvName = view.findViewById(R.id.sdf_name);
        // Created here because onActivityCreated, which follows, fills the adapter and sets its
        // click listener.
        sdMenuAdapter = new SdMenuAdapter();
        prepareMenuUi(view);
        attachListeners(view);
    }

    private void prepareMenuUi(View view) {
        showProfile = view.findViewById(R.id.sdf_btn_profile);
        RecyclerView menuList = view.findViewById(R.id.sdf_menu);
        menuList.setHasFixedSize(true);
        menuList.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_COUNT));
        menuList.setAdapter(sdMenuAdapter);
        // Posted so that it runs after layout, putting the screen back at the top once the grid
        // has been measured.
        view.post(() -> view.setScrollY(0));
    }

    private void attachListeners(View view) {
        showProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(StudentProfileActivity.class);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViewModel();
        observeStudentMenu();

        SharedPreferences sharedPreferences = getSharedPreferencesObject();
        JSONObject object;

        // Empty defaults apply when the login data is missing or malformed; an empty name then
        // leaves the layout's text unchanged.
        String name = "";
        String photoUrl = "";

        try {
            // With no stored login, getLoginData parses "", which throws JSONException; the same
            // happens if "data", "Name" or "PhotoPath" is absent, and this catch handles all of
            // these cases.
            object = getLoginData(sharedPreferences);
            name = object.getString("Name");
            photoUrl = object.getString("PhotoPath");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        displayDataInViews(name, photoUrl);

        Timber.d("Name -> %s", name);
        Timber.d("PhotoPath -> %s", photoUrl);

        // The clicked position gives the item, and its id gives the fragment. A null fragment
        // means the id has no mapping, and the user is told so instead.
        sdMenuAdapter.setRecyclerItemClickListener(position -> {
            SdMenuPojo item = sdMenuAdapter.getItemAt(position);
            StudentBasicFragment fragment = mViewModel.getFragment(item.getId());
            if (fragment != null) changeFragment(fragment);
            else showMessage("feature not available at the moment.");
        });

    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getSharedPreferencesObject() {
        return requireContext().getSharedPreferences(
                "np.net.dynamic.dynamiccems.palShrKaliSec",
                0
        );
    }

    private JSONObject getLoginData(SharedPreferences sharedPreferences) throws JSONException {
        String jsonResp = sharedPreferences.getString("login_data", "");
        // Expects a JSON object whose "data" member is itself an object holding the student
        // fields.
        return new JSONObject(jsonResp).getJSONObject("data");
    }

    private void displayDataInViews(String name, String photoUrl) {
        // Only the name is written to a view, and only when it is non-empty.
        if (isNotEmpty(name)) tvName.setText(name);
    }

    private boolean isNotEmpty(String toCheck) {
        return !toCheck.isEmpty();
    }

    /**
     * An empty list is only logged. A non-empty list is added with addMultiple, so each emission
     * appends to what the adapter already holds.
     */
    private Observer<ArrayList<SdMenuPojo>> sdMenuObserver
            = list -> {
        if (list.isEmpty()) Timber.d("empty %s", list);
        else {
            Timber.d("not empty %s", list);
            sdMenuAdapter.addMultiple(list);
        }
    };

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(StudentDashboardViewModel.class);
    }

    private void observeStudentMenu() {
        // Uses the view's lifecycle so that the observer is removed when the view is destroyed.
        // getStudentMenu returns a new LiveData on each call.
        mViewModel.getStudentMenu().observe(getViewLifecycleOwner(), sdMenuObserver);
    }
}
