/*
 * Shows a teacher the result summary of every student in a chosen class, section and exam, and
 * lets them search it and open one student's result. When the page is visible, resumed and online,
 * a selection dialog that cannot be dismissed collects a TeacherResultSummaryParam, and the view
 * model fetches the results for it along with the stored employee id. The view model's LiveData
 * then drives updateUi, which rebuilds the adapter and keeps the full list for the search filter.
 * A tapped row opens SingleStudentResultFragment with the same param. The pressedBack flag stops
 * the dialog from reopening on resume once the page has been paused while online.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.TeacherResultSummaryParam;
import np.net.dynamic.dynamiccems.ui.teacher.informationselection.InformationSelectionFragment;
import np.net.dynamic.dynamiccems.ui.teacher.resultsummary.singlestudentresult.SingleStudentResultFragment;
import np.net.dynamic.dynamiccems.utils.InternetConnection;
import np.net.dynamic.dynamiccems.utils.Pref;

public class TeacherResultSummaryFragment extends TeacherBasicFragment implements View.OnClickListener {

    private static final String TAG = "TeacherResultSummaryFra";
    /**
     * Stays null until onCreateOptionsMenu finds the search action view.
     */
    private SearchView searchView = null;

    private RecyclerView recyclerView;
    private TeacherResultSummaryAdapter adapter;
    private TeacherResultSummaryViewModel viewModel;

    private SearchView.OnQueryTextListener queryTextListener;

    private ConstraintLayout emptyLayout;
    private ProgressBar progressbar;
    private FloatingActionButton floatingActionButton;
    /**
     * Holds the full, unfiltered list from the last load, which filter searches. It starts empty,
     * so a search before any load matches nothing.
     */
    private List<TeacherResultSummaryPojo> list = new ArrayList<>();
    /**
     * Holds the last selection from the dialog, so that a row tap can pass it to the
     * single-student screen.
     */
    private TeacherResultSummaryParam param;
    /**
     * Set to true in onPause while online, and after that onResume no longer opens the chooser by
     * itself. No code in this class sets it back to false, so from then on the floating button is
     * how the chooser is reopened.
     */
    private boolean pressedBack = false;

    public TeacherResultSummaryFragment() {
        // Required empty public constructor
    }


    public static TeacherResultSummaryFragment newInstance() {
        Bundle args = new Bundle();
        TeacherResultSummaryFragment fragment = new TeacherResultSummaryFragment();
        // The inherited title field is given a string resource id, not text.
        fragment.fragmentTitle = R.string.result_summary;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A pager can resume this fragment while it is hidden, and then onResume skips its work
     * because the hint is false. Calling onResume again when the page becomes visible runs the
     * title change and the chooser check for the page the user now sees.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(isResumed()){
                onResume();
            }
        }
    }

    @Override
    public BackButtonState getBackButtonState() {
        return super.getBackButtonState();
    }

    @Override
    public void setBackButtonState(BackButtonState backButtonState) {
        super.setBackButtonState(backButtonState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher_result_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressbar = view.findViewById(R.id.progressbar);
        emptyLayout = view.findViewById(R.id.empty_layout);
        // Until the first result arrives, the empty layout shows and the progress bar stays
        // hidden.
        emptyLayout.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
        floatingActionButton = view.findViewById(R.id.ftrs_floatingActionButton);
        floatingActionButton.setOnClickListener(this);
    }

    /**
     * The flag is set only when online. A pause while offline leaves it unchanged, so the chooser
     * can still open on a later resume once a connection exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getContext() == null)
            return;

        if (InternetConnection.isInternetConnected(getContext())) {
            pressedBack = true;
        }
    }

    /**
     * Worked case: first visible resume while online opens the chooser. The user leaves while
     * online, so onPause sets pressedBack. On return the title is reset but no dialog opens, and
     * the loaded list remains.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getContext() == null)
            return;

        if (getUserVisibleHint()) {
            changeTitle(getString(R.string.result_summary));
            if (InternetConnection.isInternetConnected(getContext()) && !pressedBack)
                showOptionChooser();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Both text change and submit run filter, so the list narrows on every keystroke and not only
     * on submit. The search field's text is set to white.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            ((EditText) searchView.findViewById(R.id.search_src_text)).setTextColor(getResources().
                    getColor(R.color.colorWhite));

            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    filter(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String newText) {
                    filter(newText);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Matches without regard to case, as a substring of the name or the roll number. For example
     * "ra" keeps a student named "Ram" and also one with roll number "RA12". An empty query
     * matches every item, so clearing the search restores the full list. Before the first load the
     * adapter is null and nothing happens.
     */
    private void filter(String newText) {
        if (newText == null)
            return;
        List<TeacherResultSummaryPojo> listSearch = new ArrayList<>();
        for (TeacherResultSummaryPojo item : list) {
            if (item.getName().toLowerCase().contains(newText.toLowerCase()) ||
                    item.getRollNo().toLowerCase().contains(newText.toLowerCase())) {
                listSearch.add(item);
            }
        }
        if (adapter != null)
            adapter.filterList(listSearch);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The search item is reported as not handled here. Every other item re-attaches the query
        // listener before default handling.
        if (item.getItemId() == R.id.action_search) {
            return false;
        }
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog cannot be cancelled, so the user must finish a selection. A null selection only
     * shows a toast and leaves the current list in place.
     */
    private void showOptionChooser() {
        InformationSelectionFragment dialogInformationSelection = InformationSelectionFragment.newInstance();
        dialogInformationSelection.setCancelable(false);
        dialogInformationSelection.show(getChildFragmentManager(), dialogInformationSelection.getTag());
        dialogInformationSelection.setOnSelectionCompleteListener(param -> {
            if (param == null) {
                Toast.makeText(getContext(), "Something went wrong please try again.", Toast.LENGTH_SHORT).show();
            } else {
                // The progress bar shown here is hidden again only by updateUi. That still happens
                // on failure, because the view model then publishes null.
                emptyLayout.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                this.param = param;
                Pref pref = Pref.getInstance();
                // The employee id is read from preferences under the key "employee_id" each time a
                // fetch starts.
                viewModel.fetchResultSummary(param, pref.getInt("employee_id"));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, and the observer is bound to the view
        // lifecycle, so updates stop when the view is destroyed. This runs before any dialog
        // selection can call fetchResultSummary.
        viewModel = ViewModelProviders.of(this).get(TeacherResultSummaryViewModel.class);
        viewModel.observeResultSummary().observe(getViewLifecycleOwner(), teacherResultSummaryPojoList -> updateUi(teacherResultSummaryPojoList));

    }

    private void updateUi(List<TeacherResultSummaryPojo> list) {
        // A null result is stored as an empty list so that filter can always iterate it.
        this.list = list != null ? list : new ArrayList<>();
        progressbar.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Each update builds a new adapter rather than refreshing the old one. filter then
            // targets this newest adapter.
            adapter = new TeacherResultSummaryAdapter(getFragmentManager(), list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // A position of NO_POSITION is ignored. The param used is the one current at tap time,
            // which is the selection that produced this list.
            adapter.setOnSummaryClickListener(position -> {
                if (position == RecyclerView.NO_POSITION) return;
                changeFragment(SingleStudentResultFragment.newInstance(param
                    , adapter.getStudentId(position)));
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The floating button is the only click source here, and it reopens the chooser whatever the
     * state of pressedBack.
     */
    @Override
    public void onClick(View v) {
        showOptionChooser();
    }
}
