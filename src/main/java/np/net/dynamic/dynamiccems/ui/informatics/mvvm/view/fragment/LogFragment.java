/*
 * Shows the notification log for the current user. The list is loaded from LogViewModel using the
 * student, employee and user-type ids stored in Pref. Tapping an entry shows a dialog with its
 * heading and content. An empty or null result swaps the list for an empty-state layout.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.customview.customDialogView.DynamicDialogBuilder;
import np.net.dynamic.dynamiccems.ui.customview.customDialogView.Effectstype;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.LogAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.LogViewModel;
import np.net.dynamic.dynamiccems.utils.Pref;

public class LogFragment extends Fragment {

    private LogViewModel mViewModel;
    private RecyclerView recyclerView;
    private ProgressBar progressbar;
    private ConstraintLayout emptyLayout;
    /**
     * Created in onViewCreated, and must exist before updateView reads the user ids.
     */
    private Pref pref;
    /**
     * Given to the adapter so each row can open a dialog for its response.
     */
    private LogAdapter.dataCallBack callBack;

    public static LogFragment newInstance() {
        return new LogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressbar = view.findViewById(R.id.progressbar);
        emptyLayout = view.findViewById(R.id.empty_layout);
        pref = new Pref(view.getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the log LiveData is kept across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(LogViewModel.class);
        // callBack is assigned after this call, but the observer reads it only when it fires.
        // LiveData delivers only once the view lifecycle is started, which comes after
        // onActivityCreated, so the adapter receives the assigned callback.
        updateView();
        callBack = response -> {
            // Each tap builds a dialog whose single OK button dismisses it.
            DynamicDialogBuilder message = DynamicDialogBuilder.getInstance(getContext());
            message.withTitle(response.getHeading())
                    .withEffect(Effectstype.Sidefill)
                    .withMessage(response.getContent())
                    .withButtonPositive(getResources().getString(android.R.string.ok))
                    .setPositiveClick(v -> message.dismiss())
                    .show();
        };
    }

    private void updateView() {
        Log.i("test_info", "Student id:" + pref.getInt("student_id") + "/" + pref.getInt("employee_id") + "/" + pref.getInt("user_type"));
        // All three ids are always sent; which of them matter for a given user is left to the
        // ViewModel.
        mViewModel.getNotificationLog(pref.getInt("student_id"), pref.getInt("employee_id"), pref.getInt("user_type")).observe(getViewLifecycleOwner(), response -> {
            progressbar.setVisibility(View.GONE);
            // A non-empty list fills the recycler and returns early. A null or empty list falls
            // through to hide the list and show the empty layout.
            if (response != null) {
                if (response.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    LogAdapter adapter = new LogAdapter(response, callBack);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    return;
                }
            }
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        });
    }
}
