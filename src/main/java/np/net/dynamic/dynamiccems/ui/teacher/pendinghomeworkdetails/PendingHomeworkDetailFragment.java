/*
 * Lets a teacher mark which students submitted one homework on a chosen date, optionally add
 * remarks per student, and send the result. When the activity is created, it reads the params from
 * its arguments, obtains the detail view model, observes the student rows and asks for them. A
 * date picker writes chosenDate, and tapping a row stamps that date on it through the adapter. The
 * submit button checks that a date is chosen and that at least one row carries a date, then raises
 * awaitingSubmissionResult before asking the view model to submit. The submission observer acts
 * only while that flag is up and reloads the rows on success.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworkdetails;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.library.nepcal.NepaliDatePicker;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomework.PendingHomeworkParams;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission.PendingHomeworkSubmissionResponse;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission.PendingHomeworkSubmitAdapter;
import np.net.dynamic.dynamiccems.ui.teacher.remarks.RemarksFragment;
import np.net.dynamic.dynamiccems.utils.LocaleHelper;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

public class PendingHomeworkDetailFragment extends TeacherBasicFragment {

    private PendingHomeworkDetailViewModel mViewModel;
    /**
     * Created with the fragment rather than the view. It holds the row data that the submit button
     * reads back.
     */
    private PendingHomeworkSubmitAdapter adapter = new PendingHomeworkSubmitAdapter();
    private PendingHomeworkParams params;
    /**
     * Empty until a picker sets it. Every check treats blank text as "no date chosen".
     */
    private String chosenDate = "";
    /**
     * Recomputed from the rows on every submit press.
     */
    private boolean isAtLeastOneStudentSelected = false;
    /**
     * LiveData hands its last value to each new observer. Without this flag, a result left from an
     * earlier submission would show a snack again when the view is re-created.
     */
    private boolean awaitingSubmissionResult = false;


    /**
     * params is kept in the arguments, so a fragment the system re-creates has it too; every fetch
     * in this fragment reads it.
     */
    public static PendingHomeworkDetailFragment newInstance(PendingHomeworkParams param) {
        PendingHomeworkDetailFragment fragment = new PendingHomeworkDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", param);
        fragment.setArguments(args);
        fragment.setBackButtonState(BackButtonState.SHOW);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pending_homework_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.phdfStudentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that changes in the adapter's content do not change the list's
        // own size.
        recyclerView.setHasFixedSize(true);


        adapter.setOnItemClickListener(new PendingHomeworkSubmitAdapter.OnItemClick() {
            @Override
            public void onItemClicked(int flag, int position) {
                if (chosenDate.trim().isEmpty()) {
                    showSnack("You must select a date first.");
                }
                // Passes the adapter's own flag and the tapped position straight through. The row
                // receives the current chosenDate.
                adapter.setSubmissionDate(chosenDate, flag, position);
            }

            @Override
            public void onItemCancel(int flag) {
                // NO_POSITION (-1) means the row is no longer in the list, so there is nothing to
                // clear.
                if (flag == RecyclerView.NO_POSITION) return;
                adapter.clearSubmission(flag);
            }
        });

        adapter.setOnStudentSelected(position -> {
            // Opens the remarks dialog only for a row that is still bound.
            if (position != RecyclerView.NO_POSITION) showRemarks(position);
        });
        FloatingActionButton fab = view.findViewById(R.id.phdfSubmit);
        fab.setOnClickListener(v -> {
            //Prechecks
            List<PendingHomeworkSubmissionResponse> dataSet = adapter.getDataSet();
            // Reset before scanning so a previous press's result does not carry over. The scan
            // stops at the first row with a non-null, non-empty date. For example, dates "", null,
            // "x" give true at index 2.
            isAtLeastOneStudentSelected = false;
            for (int i = 0; i < dataSet.size(); i++) {
                String submissionDate = dataSet.get(i).getSubmissionDate();
                if (submissionDate != null && !submissionDate.isEmpty()) {
                    isAtLeastOneStudentSelected = true;
                    break;
                }
            }
            // The date is checked before the students. With neither set, only the date message
            // shows.
            if (chosenDate.trim().isEmpty()) {
                showSnack("You must select a date first.");
                return;
            }
            if (!isAtLeastOneStudentSelected) {
                showSnack("At least one student must be selected.");
                return;
            }

            // Raised before the call so the observer accepts the result this submission produces.
            awaitingSubmissionResult = true;
            // All rows are sent to the view model, which drops those without a date.
            mViewModel.submitAttendance(adapter.getDataSet());
        });

        FloatingActionButton fabCal = view.findViewById(R.id.phdfChooseDate);
        fabCal.setOnClickListener(v -> {
            // Only the language "en" (in any case) gets the Gregorian picker. Every other language
            // gets the Nepali one.
            if ("en".equalsIgnoreCase(LocaleHelper.getLanguage(recyclerView.getContext()))) {
                showEnglishDatePicker();
            } else {
                showNepaliDatePicker();
            }
        });
    }

    private void showRemarks(int position) {
        Bundle bundle = new Bundle();
        // Sends the row's current remarks under "remarks_text". The listener writes the dialog's
        // result back to the same position captured here.
        bundle.putString("remarks_text", adapter.getRemarks(position));
        RemarksFragment remarksFragment = RemarksFragment.newInstance(bundle);
        remarksFragment.setOnRemarksInputCompleteListener(remarks -> adapter.setRemarks(remarks, position));
        remarksFragment.show(getChildFragmentManager(), remarksFragment.getTag());
    }

    private void showEnglishDatePicker() {
        // getContext is null while the fragment is detached. In that case no dialog is shown.
        if (getContext() == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date, taken from the calendar created just above.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            Calendar chosenCalendar = Calendar.getInstance();
            chosenCalendar.set(Calendar.YEAR, year);
            chosenCalendar.set(Calendar.MONTH, month);
            chosenCalendar.set(Calendar.DATE, dayOfMonth);
            // Calendar.MONTH counts from 0, hence the +1: a picker month of 0 becomes "1". Month
            // and day are not zero-padded.
            chosenDate = chosenCalendar.get(Calendar.YEAR) + "-" + (chosenCalendar.get(Calendar.MONTH) + 1) + "-" + chosenCalendar.get(Calendar.DAY_OF_MONTH);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showNepaliDatePicker() {
        NepaliDatePicker datePicker = NepaliDatePicker.newInstance();
        datePicker.show(getChildFragmentManager(), datePicker.getTag());
        datePicker.setOnDateSelectionComplete(calendarModel -> {
            // The picker's month is used as given, with no +1, and the dialog closes as soon as a
            // date is picked.
            chosenDate = calendarModel.getYear() + "-" + calendarModel.getMonth() + "-" + calendarModel.getDay();
            datePicker.dismiss();

        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireArguments throws if the fragment has no arguments, so the fragment must be built
        // through newInstance.
        params = (PendingHomeworkParams) requireArguments().getSerializable("params");
        // Scoped to this fragment, so the same model and its LiveData survive a configuration
        // change.
        mViewModel = ViewModelProviders.of(this).get(PendingHomeworkDetailViewModel.class);
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added with the next one.
        mViewModel.observeSubmissionHomeworks().observe(getViewLifecycleOwner(), pendingHomeworkSubmissionResponses -> adapter.addNewBulk(pendingHomeworkSubmissionResponses));
        mViewModel.getSubmissionHomeworks(params);
        mViewModel.observeSubmission().observe(getViewLifecycleOwner(), aBoolean -> {
            if (!awaitingSubmissionResult) {
                return;
            }
            awaitingSubmissionResult = false;
            // A null or false result counts as an error. On success the rows are fetched again so
            // the list reflects the server's state.
            if (aBoolean != null && aBoolean) {
                mViewModel.getSubmissionHomeworks(params);
                showSnack("Homework submitted successfully.");
            } else {
                showSnack("There was an error submitting the homework.");
            }
        });
    }


    private void showSnack(String message) {
        SnackbarHelper.regularSnack(this, message);
    }

    public String getTitle() {
        return getString(R.string.pending_homework);
    }
}
