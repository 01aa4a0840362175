/*
 * Shows one student's marks for one exam. The arguments carry the request parameters and the
 * student id, and the view model fetches the rows. Each non-empty answer is placed after a header
 * row built from string resources and handed to a fresh adapter. Views are looked up in
 * onViewCreated and used from onActivityCreated, which reads the arguments, seeds the list with
 * the header, starts observing and wires the marks/grade radio group. A stored marking type
 * decides whether the teacher may switch between marks and grades, or whether one view is forced
 * and the switch hidden. An empty or failed answer shows the empty layout instead.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary.singlestudentresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.TeacherResultSummaryParam;
import np.net.dynamic.dynamiccems.utils.Pref;

public class SingleStudentResultFragment extends TeacherBasicFragment {

    private static final String TAG = "SingleStudentResultFrag";

    private SingleStudentResultViewModel singleStudentResultViewModel;
    /**
     * Stays null until the first non-empty result arrives; showMarks and showGrades call into it.
     */
    private SingleStudentResultAdapter adapter;

    /**
     * Shared with each adapter the observer creates. Index 0 holds the header row, which the
     * observer relies on when it trims everything after it.
     */
    private List<SingleStudentResultModel> singleStudentResultModelslist = new ArrayList<>();

    private RecyclerView recyclerView;
    private RadioGroup filterRadioGroup;
    private ConstraintLayout emptyLayout;
    private ProgressBar progressbar;
    private TextView tvFilterRadioGroupTitle;

    private TeacherResultSummaryParam param;
    private int studentId;

    /**
     * param and studentId are kept in the arguments, so a fragment the system re-creates has them
     * too, and read when the student's marks are requested.
     */
    public static SingleStudentResultFragment newInstance(TeacherResultSummaryParam param, int studentId) {
        SingleStudentResultFragment fragment=new SingleStudentResultFragment();
        // The back-button state is set here, at creation; the two overrides below pass straight to
        // TeacherBasicFragment.
        fragment.setBackButtonState(BackButtonState.SHOW);
        Bundle args = new Bundle();
        // param must be Serializable to go into the Bundle; it is read back and cast in
        // onActivityCreated.
        args.putSerializable("param", param);
        args.putInt("studentId", studentId);
        fragment.setArguments(args);
        return fragment;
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
        return inflater.inflate(R.layout.single_student_result_fragment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These lookups run before onActivityCreated, which needs filterRadioGroup set when it
        // adds the listener and the other views once data arrives.
        initViewModel();
        initRecyclerView(view);
        initEmptyLayoutAndProgressBar(view);
        initRadioGroupAndItsTitle(view);
    }

    private void initViewModel(){
        // Scoped to this fragment, so the view model and its LiveData are kept across
        // configuration changes.
        singleStudentResultViewModel = ViewModelProviders.of(this).get(SingleStudentResultViewModel.class);
    }

    private void initRecyclerView(View view){
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void initEmptyLayoutAndProgressBar(View view){
        progressbar = view.findViewById(R.id.progressbar);
        emptyLayout = view.findViewById(R.id.empty_layout);
    }

    private void initRadioGroupAndItsTitle(View view){
        tvFilterRadioGroupTitle=(TextView)view.findViewById(R.id.tv_filter_according_to_mark_sheet_title);
        filterRadioGroup = view.findViewById(R.id.ssrfFilterGroup);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, after the views exist; requireArguments throws if the fragment was created
        // without arguments.
        param = (TeacherResultSummaryParam) requireArguments().getSerializable("param");
        studentId = requireArguments().getInt("studentId");

        SingleStudentResultModel singleStudentResultModel = getSingleStudentResultModel();
        // Cleared first because the list field outlives the fragment's view, so a re-created view
        // would otherwise add a second header.
        singleStudentResultModelslist.clear();
        singleStudentResultModelslist.add(singleStudentResultModel);
        observeStudentMark();
        filterRadioGroupCheckChangedListener();
    }

    private void filterRadioGroupCheckChangedListener(){
        // Any checked id other than ssrffgMarks switches to grades, including -1 when the check is
        // cleared.
        filterRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.ssrffgMarks){
                showMarks();
            }else
                showGrades();
        });
    }

    private void showGrades(){
        adapter.setMarksShown(false);
    }

    private void showMarks(){
        adapter.setMarksShown(true);
    }

    /**
     * Type 1 lets the teacher choose. Type 2 forces grades and type 3 forces marks; each checks
     * the matching button and hides the switch. Any other value leaves the group's visibility
     * unchanged.
     */
    private void showHideRadioButtons(int mType){
        if (mType == 1){
            showRadioGroup();
        }else if (mType == 2){
            checkGrade();
            showGrades();
            hideRadioGroup();
        }else if (mType == 3){
            checkMarks();
            showMarks();
            hideRadioGroup();
        }
    }

    private void checkGrade(){
        filterRadioGroup.check(R.id.ssrffgGrade);
    }

    private void checkMarks(){
        filterRadioGroup.check(R.id.ssrffgMarks);
    }

    private void showRadioGroup(){
        filterRadioGroup.setVisibility(View.VISIBLE);
        tvFilterRadioGroupTitle.setVisibility(View.VISIBLE);
    }

    private void hideRadioGroup(){
        filterRadioGroup.setVisibility(View.GONE);
        tvFilterRadioGroupTitle.setVisibility(View.GONE);
    }

    private int getMarkingType(){
        // Read from preferences under marking_type each time a result list is shown, not cached.
        return new Pref(requireContext()).getInt("marking_type");
    }

    private SingleStudentResultModel getSingleStudentResultModel(){
        // Builds the header row: every column holds its column title from string resources, so the
        // adapter renders it with the same binding as a data row.
        SingleStudentResultModel singleStudentResultModel = new SingleStudentResultModel();

        singleStudentResultModel.setSubjectCode(getString(R.string.code));
        singleStudentResultModel.setSubjectName(getString(R.string.subject));
        singleStudentResultModel.setObtainMark(getString(R.string.marks));
        singleStudentResultModel.setFM(getString(R.string.fm));
        singleStudentResultModel.setPM(getString(R.string.pm));
        singleStudentResultModel.setGradePoint(getString(R.string.point));
        singleStudentResultModel.setObtainGrade(getString(R.string.grade));

        return singleStudentResultModel;
    }

    /**
     * Any emission hides the progress bar. A non-empty list follows the header and a new adapter is
     * attached. A null or empty list hides the filter and shows the empty layout.
     */
    private void observeStudentMark(){
        singleStudentResultViewModel.getStudentMark(param,studentId).observe(getViewLifecycleOwner(),singleStudentResultModels -> {
            progressbar.setVisibility(View.GONE);
            if (singleStudentResultModels != null && singleStudentResultModels.size() > 0){

                // Only the header at 0 stays, so each result replaces the rows of the one before.
                singleStudentResultModelslist.subList(1, singleStudentResultModelslist.size()).clear();
                singleStudentResultModelslist.addAll(singleStudentResultModels);

                recyclerView.setVisibility(View.VISIBLE);

                // When the fragment is detached the observer stops here: the list already holds
                // the new rows, but no adapter is built and the filter is left as it was.
                if (getContext() == null){
                    return;
                }
                adapter = new SingleStudentResultAdapter(getContext(), singleStudentResultModelslist);
                recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                recyclerView.setAdapter(adapter);
                // Runs after setAdapter because showMarks and showGrades call into the new
                // adapter.
                showHideRadioButtons(getMarkingType());
            }else {
                filterRadioGroup.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
