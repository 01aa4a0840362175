/*
 * Shows the signed-in teacher's personal profile: a circular photo above a list of profile rows.
 * When the view is created, a background task reads every stored login record from the app
 * database, and on the main thread hands the list to updateView. updateView loads the first
 * record's photo into the header and gives the whole list to the profile adapter, or shows an
 * empty layout when there is nothing to show. The task is cancelled when the view is destroyed, so
 * a late result does not touch views that no longer exist.
 */
package np.net.dynamic.dynamiccems.ui.teacher.personalprofile;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.AppDatabase;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.customview.CircularImageView;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;

public class TeacherPersonalProfileFragment extends TeacherBasicFragment {

    private static final String TAG = "TeacherPersonalProfileF";
    private CircularImageView ivProfileImage;

    private RecyclerView recyclerView;

    private ProgressBar progressbar;

    /**
     * Holds the running load so onDestroyView can cancel it; it is null before the view is created
     * and after the view is destroyed.
     */
    private loginResponse loginTask;

    public TeacherPersonalProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher_personal_profile, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.personal_profile));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        // A new task is created on every view creation because an AsyncTask instance can be
        // executed only once.
        loginTask = new TeacherPersonalProfileFragment.loginResponse(getContext());
        loginTask.execute();
    }

    @Override
    public void onDestroyView() {
        if (loginTask != null) {
            // Once an AsyncTask is cancelled, onPostExecute is not called, so updateView never
            // runs against views from a destroyed layout. Passing false lets a database read
            // already in progress finish rather than interrupting its thread.
            loginTask.cancel(false);
            loginTask = null;
        }
        super.onDestroyView();
    }

    private void initViews(View v) {
        ivProfileImage = v.findViewById(R.id.activity_student_profile_imgStudent);
        recyclerView = v.findViewById(R.id.recycler_view);
        progressbar = v.findViewById(R.id.progressbar);
    }

    /**
     * Runs on the main thread after the database read. The progress bar is hidden and the list
     * shown in both branches, so loading always ends even when no record exists.
     */
    private void updateView(List<LoginModel> loginModelList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);

        // The header photo comes only from index 0, while the adapter gets every record and binds
        // one profile row per record.
        if (loginModelList != null && loginModelList.size() > 0) {
            Glide.with(requireContext())
                    .load(loginModelList.get(0).getPhotoPath())
                    .into(ivProfileImage);

            TeacherProfileProfileAdapter personalInfoAdapter = new TeacherProfileProfileAdapter(getContext(), loginModelList);
            recyclerView.setAdapter(personalInfoAdapter);
        } else {
            // The empty layout is looked up from the root view instead of being cached in
            // initViews, so it must exist somewhere in the same view hierarchy.
            View layoutEmpty = recyclerView.getRootView().findViewById(R.id.empty_layout);
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    class loginResponse extends AsyncTask<Void, Void, Void> {

        private List<LoginModel> loginModels = new ArrayList<>();
        private WeakReference<Context> contextWeakReference;

        public loginResponse(Context context) {
            contextWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread because Room queries are not allowed on it; the result is
            // read on the main thread in onPostExecute.
            loginModels = AppDatabase.getAppDatabase(contextWeakReference.get()).loginDao().getAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            updateView(loginModels);
        }
    }
}
