/*
 * Shows the admin dashboard summary: counts of students, teachers, parents, hostel and transport
 * students, today's birthdays and attendance totals, plus pie and bar charts drawn by the chart
 * helper classes. Once the view exists, the label views and cards are looked up, and the birthday
 * click handler and progress dialog are prepared. Once the activity exists, the stored user id is
 * read and the dashboard is requested through AdminSummaryViewModel, with the dialog shown until a
 * result arrives. A successful result is kept in adminDashboardData, which refreshUi spreads over
 * the charts and labels and which the birthday card reads when tapped. The toolbar menu offers
 * logout, which clears the stored login and returns to LoginActivity.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.chart.PieUi;
import np.net.dynamic.dynamiccems.data.remote.ResponseWrapper;
import np.net.dynamic.dynamiccems.data.remote.response.admin.AdminDashboardResponse;
import np.net.dynamic.dynamiccems.ui.admin.AdminBasicFragment;
import np.net.dynamic.dynamiccems.ui.admin.birthday.BirthdayDetailsFragment;
import np.net.dynamic.dynamiccems.ui.admin.summary.chart.AgeGroupAnalysisChartHelper;
import np.net.dynamic.dynamiccems.ui.admin.summary.chart.BranchWiseReportChartHelper;
import np.net.dynamic.dynamiccems.ui.admin.summary.chart.SchoolListChartHelper;
import np.net.dynamic.dynamiccems.ui.admin.summary.chart.StudentAttendanceChartHelper;
import np.net.dynamic.dynamiccems.ui.admin.summary.chart.StudentReportChartHelper;
import np.net.dynamic.dynamiccems.ui.admin.summary.chart.TeacherReportChartHelper;
import np.net.dynamic.dynamiccems.ui.common.login.LoginActivity;

import timber.log.Timber;

public class AdminSummaryFragment extends AdminBasicFragment {

    /**
     * Creates the fragment with its title resource set on the inherited fragmentTitle field, so
     * callers should use this rather than the bare constructor.
     */
    public static AdminSummaryFragment newInstance() {
        AdminSummaryFragment fragment = new AdminSummaryFragment();
        fragment.fragmentTitle = R.string.title_dashboard_summary;
        return fragment;
    }

    /**
     * Label views assigned by mapUi; they stay null until mapUi has run, so refreshUi depends on
     * onViewCreated having run before data arrives.
     */
    private TextView totalMaleTeacher, totalFemaleTeacher, totalTeacher;
    private TextView totalMaleStudent, totalFemaleStudent, totalStudents;
    private TextView totalParents, totalHostelStudents, totalTransportStudents;
    private TextView totalBirthdaysToday;

    /**
     * Chart views are assigned by initCharts, which refreshUi calls before setChartData, not by
     * mapUi.
     */
    private BarChart branchWiseStudentChart;
    private BarChart ageWiseAnalysis;
    private BarChart studentAttendanceSummaryChart;

    private PieChart studentChart;
    private PieChart teacherChart;

    private BarChart schoolListChart;

    private CardView birthdayCard, student, teacher, schoolListChartCard;
    private TextView mTotalAbsent, mTotalPresent, mTotalLate, mTotalLeave;

    private AlertDialog progressDialog;

    private AdminSummaryViewModel adminSummaryViewModel;
    /**
     * Last successfully fetched dashboard; null until the first success, which both the birthday
     * click handler and refreshUi check for.
     */
    private AdminDashboardResponse adminDashboardData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called, so the logout item would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.admin_dashboard_toolbar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tb_logout) {
            final Activity activity = getActivity();
            if (activity != null) {
                final SharedPreferences sharedPreferences = activity.getSharedPreferences("np.net.dynamic.dynamiccems.palShrKaliSec", Context.MODE_PRIVATE);
                // commit writes synchronously, so both removals are stored before the activity
                // finishes; onActivityCreated reads "user_id" from this same preference file.
                sharedPreferences.edit().remove("user_id").commit();
                sharedPreferences.edit().remove("shouldRemember").commit();
                showMessage("Logged out successfully.");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host activity removes the dashboard from the back stack, so Back
                // from the login screen does not return to it.
                activity.finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.admin_summary_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mapUi must run before attachListeners, because the click listener is set on the
        // birthdayCard that mapUi finds.
        mapUi();
        attachListeners();
        prepareProgressDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adminSummaryViewModel = ViewModelProviders.of(this).get(AdminSummaryViewModel.class);
        // The dialog is not cancelable and is dismissed only by the observer below, on both
        // success and failure.
        progressDialog.show();
        // Falls back to user id 1 when there is no activity or no stored "user_id".
        long id = 1;
        if (getActivity() != null) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("np.net.dynamic.dynamiccems.palShrKaliSec", Context.MODE_PRIVATE);
            id = sharedPreferences.getInt("user_id", 1);
        }
        // getDashboard returns a new LiveData per call, which receives one value when the request
        // ends. With this fragment as lifecycle owner, delivery stops once the fragment is
        // destroyed.
        adminSummaryViewModel.getDashboard(id).observe(this, new Observer<ResponseWrapper<AdminDashboardResponse>>() {
            @Override
            public void onChanged(ResponseWrapper<AdminDashboardResponse> wrapper) {
                progressDialog.dismiss();
                if (wrapper.isFailure()) {
                    // On failure nothing is retried and the labels keep their layout text.
                    Timber.d("The data fetching failed.");
                } else {
                    Timber.d("we got data and we are going to use it now.");
                    AdminSummaryFragment.this.adminDashboardData = wrapper.getData();
                    refreshUi();
                }
            }
        });

    }

    /**
     * Returns without assigning anything when the view is gone. setChartData reads the fields set
     * here.
     */
    private void initCharts() {
        final View view = getView();
        if (view == null) {
            return;
        }

        studentChart = view.findViewById(R.id.student_chart);
        teacherChart = view.findViewById(R.id.teacher_chart);
        branchWiseStudentChart = view.findViewById(R.id.branch_wise_student_chart);
        ageWiseAnalysis = view.findViewById(R.id.age_wise_student_chart);
        schoolListChartCard = view.findViewById(R.id.school_list_chart_card);
        schoolListChart = view.findViewById(R.id.school_list_chart);
        studentAttendanceSummaryChart = view.findViewById(R.id.attendance_summary_chart);
    }

    /**
     * Feeds each chart from adminDashboardData; this needs initCharts to have run and the data to
     * be non-null, which refreshUi ensures. The two pie charts get male and female counts wrapped
     * in a PieUi, while the bar charts get the response's lists as they are.
     */
    private void setChartData() {
        PieUi studentPieUi = new PieUi();
        studentPieUi.setLabel("Students");
        studentPieUi.setMale(adminDashboardData.getNoOfBoys());
        studentPieUi.setFemale(adminDashboardData.getNoOfGirls());
        new StudentReportChartHelper(studentChart).addDataToChart(studentPieUi);

        PieUi teacherPieUi = new PieUi();
        teacherPieUi.setLabel("Teachers");
        teacherPieUi.setMale(adminDashboardData.getNoOfMaleEmp());
        teacherPieUi.setFemale(adminDashboardData.getNoOfFemaleEmp());
        new TeacherReportChartHelper(teacherChart).addDataToChart(teacherPieUi);


        BranchWiseReportChartHelper branchWiseReportChartHelper = new BranchWiseReportChartHelper(branchWiseStudentChart);
        branchWiseReportChartHelper.setChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        branchWiseReportChartHelper.addDataToChart(adminDashboardData.getBranchWiseStudentCountColl());

        AgeGroupAnalysisChartHelper ageGroupAnalysisChartHelper = new AgeGroupAnalysisChartHelper(ageWiseAnalysis);
        ageGroupAnalysisChartHelper.setChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        ageGroupAnalysisChartHelper.addDataToChart(adminDashboardData.getGenderWiseAgeAnalysisColl());

        // The school list card is shown only when the list has entries; for an empty list it is
        // set GONE so it takes no space. The list itself is expected to be non-null.
        if (!adminDashboardData.getSchoolList().isEmpty()) {
            schoolListChartCard.setVisibility(View.VISIBLE);
            SchoolListChartHelper schoolListChartHelper = new SchoolListChartHelper(schoolListChart);
            schoolListChartHelper.setChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                }

                @Override
                public void onNothingSelected() {

                }
            });
            schoolListChartHelper.addDataToChart(adminDashboardData.getSchoolList());
        } else {
            schoolListChartCard.setVisibility(View.GONE);
        }

        StudentAttendanceChartHelper studentAttendanceChartHelper = new StudentAttendanceChartHelper(studentAttendanceSummaryChart);
        studentAttendanceChartHelper.update(adminDashboardData.getClassWiseAttendance());

    }

    /**
     * The birthday, student and teacher counts are looked up inside their own cards. The student
     * and teacher cards both contain an asf_ts_total view, so a search from the root could return
     * the wrong one.
     */
    private void mapUi() {
        final View view = getView();
        if (view == null) {
            return;
        }
        totalParents = view.findViewById(R.id.asf_tp_total);
        totalHostelStudents = view.findViewById(R.id.asf_host_total);
        totalTransportStudents = view.findViewById(R.id.asf_trans_total);

        birthdayCard = view.findViewById(R.id.birthday_card);
        totalBirthdaysToday = birthdayCard.findViewById(R.id.asf_bd_total);

        student = view.findViewById(R.id.asf_student);
        totalMaleStudent = student.findViewById(R.id.asf_ts_boys);
        totalFemaleStudent = student.findViewById(R.id.asf_ts_girls);
        totalStudents = student.findViewById(R.id.asf_ts_total);

        teacher = view.findViewById(R.id.asf_teacher);
        totalMaleTeacher = teacher.findViewById(R.id.asf_ts_male);
        totalFemaleTeacher = teacher.findViewById(R.id.asf_ts_female);
        totalTeacher = teacher.findViewById(R.id.asf_ts_total);

        mTotalAbsent = view.findViewById(R.id.asf_as_absent);
        mTotalPresent = view.findViewById(R.id.asf_as_present);
        mTotalLate = view.findViewById(R.id.asf_as_late);
        mTotalLeave = view.findViewById(R.id.asf_as_leave);
    }

    private void attachListeners() {
        birthdayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first successful fetch are ignored.
                if (adminDashboardData == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Today's birthday list is passed to BirthdayDetailsFragment as a JSON string
                // under "BDF.arg.01"; a null list serializes to the JSON text "null".
                bundle.putString("BDF.arg.01", new Gson().toJson(adminDashboardData.getTodayBirthDay()));
                changeFragment(BirthdayDetailsFragment.newInstance(bundle));
            }
        });
    }

    private void prepareProgressDialog() {
        if (getContext() == null) {
            return;
        }
        // Inflated with no parent, since the dialog supplies its own container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.progress, null);
        TextView progressMessage = view.findViewById(R.id.progress_message);
        progressMessage.setText("Loading Dashboard Data");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Not cancelable, so Back or an outside tap cannot hide it while loading.
        builder.setCancelable(false);
        builder.setView(view);
        progressDialog = builder.create();
    }

    /**
     * Redraws the whole dashboard from adminDashboardData. Each call looks up the chart views
     * again and builds new helpers for them.
     */
    private void refreshUi() {
        if (adminDashboardData == null) {
            Timber.d("the data for admin dashboard is null.");
            return;
        }
        initCharts();
        setChartData();

        totalParents.setText(String.valueOf(adminDashboardData.getNoOfParents()));
        totalHostelStudents.setText(String.valueOf(adminDashboardData.getNoOfStudentInHostel()));
        totalTransportStudents.setText(String.valueOf(adminDashboardData.getNoOfStudentInTransport()));

        // With no birthday list the count label keeps its previous text.
        if (adminDashboardData.getTodayBirthDay() != null) {
            totalBirthdaysToday.setText(String.valueOf(adminDashboardData.getTodayBirthDay().size()));
        }

        // getTotalAttendance must hold at least four values, read in the order present, absent,
        // late, leave; for example [120, 8, 3, 2] shows 120 present, 8 absent, 3 late and 2 leave.
        final String totalPresent = String.valueOf(adminDashboardData.getTotalAttendance().get(0));
        final String totalAbsent = String.valueOf(adminDashboardData.getTotalAttendance().get(1));
        final String totalLate = String.valueOf(adminDashboardData.getTotalAttendance().get(2));
        final String totalLeave = String.valueOf(adminDashboardData.getTotalAttendance().get(3));

        mTotalPresent.setText(totalPresent);
        mTotalAbsent.setText(totalAbsent);
        mTotalLate.setText(totalLate);
        mTotalLeave.setText(totalLeave);

        showTotalStudentData();
        showTotalTeacherData();
    }

    private void showTotalStudentData() {
        totalMaleStudent.setText(String.valueOf(adminDashboardData.getNoOfBoys()));
        totalFemaleStudent.setText(String.valueOf(adminDashboardData.getNoOfGirls()));
        // The total is shown as sent in the response, not summed from the boys and girls counts.
        totalStudents.setText(String.valueOf(adminDashboardData.getNoOfStudent()));
    }

    private void showTotalTeacherData() {
        totalMaleTeacher.setText(String.valueOf(adminDashboardData.getNoOfMaleEmp()));
        totalFemaleTeacher.setText(String.valueOf(adminDashboardData.getNoOfFemaleEmp()));
        // The teacher total likewise comes from the employee count as sent, not from the male and
        // female counts.
        totalTeacher.setText(String.valueOf(adminDashboardData.getNoOfEmployee()));
    }
}
