/*
 * Shows the logged-in student's profile as a list of label/value rows. onCreate reads the login
 * response, uses its name as the screen title, wires a RecyclerView to a StudentProfileRvAdapter
 * and fills it once with the rows that StudentProfileViewModel builds from that response. Pressing
 * back hands StudentRootActivity to launchActivity instead of running the default back handling.
 */
package np.net.dynamic.dynamiccems.ui.student.profile;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.remote.response.StudentLoginResponse;
import np.net.dynamic.dynamiccems.ui.BasicActivity;
import np.net.dynamic.dynamiccems.ui.student.StudentRootActivity;

public class StudentProfileActivity extends BasicActivity {
    private StudentProfileViewModel viewModel;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);

        // The login response is read once here and reused for both the title and the rows; if get
        // returns null, the getName call below throws a NullPointerException.
        StudentLoginResponse loginResponse = getLoggedInUserDetails().get(StudentLoginResponse.class);
        changeTitle(loginResponse.getName());
        StudentProfileRvAdapter adapter = new StudentProfileRvAdapter();
        adapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClicked(int position) {

            }
        });
        // The ViewModel is scoped to this activity through ViewModelProviders, so the same
        // instance survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(StudentProfileViewModel.class);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.as_recyclerView);
        imageView = (ImageView) findViewById(R.id.as_profileImage);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.addNewMultiple(viewModel.getDataForLoggedInUser(loginResponse));
    }

    @Override
    public void onBackPressed() {
        launchActivity(StudentRootActivity.class);
    }
}
