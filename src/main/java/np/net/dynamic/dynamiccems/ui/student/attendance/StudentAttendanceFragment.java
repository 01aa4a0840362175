/*
 * Shows one Nepali month as a day grid with the student's attendance coloured in, plus a pie chart
 * of that month's attendance types, and moves between months with previous and next buttons.
 * onViewCreated converts today's Gregorian date into the Nepali date held in dt, and dt decides
 * which month is shown. nepaliCalendar builds the parallel cell lists from dt, attaches an adapter
 * at once and asks the view model for that month's records. The observer counts the records by
 * type, draws or hides the chart and attaches a fresh adapter. Navigation moves dt to the
 * neighbouring Nepali month and steps englishYear and englishMonth, which feed the English title
 * and the today check.
 */
package np.net.dynamic.dynamiccems.ui.student.attendance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.EventCalendarViewModel;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DateTime;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;
import np.net.dynamic.dynamiccems.ui.informatics.utils.miti.Date;
import np.net.dynamic.dynamiccems.ui.informatics.utils.miti.DateUtils;
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment;
import np.net.dynamic.dynamiccems.utils.NepaliMonth;
import np.net.dynamic.dynamiccems.utils.Pref;

public class StudentAttendanceFragment extends StudentBasicFragment implements View.OnClickListener {

    private RecyclerView activityMainRecyclerView;
    private TextView activityMainMonth;
    private TextView nepaliEnglish;
    private StudentAttendanceViewModel studentAttendanceViewModel;
    private StudentAttendanceCalendarAdapter studentAttendanceCalendarAdapter;
    private DynamicCalendar.DynamicDate dt;
    /**
     * Static, so every instance of this fragment shares the navigated Gregorian year and month;
     * onViewCreated resets them to today.
     */
    private static int englishYear;
    private static int englishMonth;
    private static int englishDay;
    private DynamicCalendar dynamicCalendar;
    /**
     * mYear, mMonth and mDay hold today's Gregorian date and don't change after onViewCreated;
     * comparing them with the navigated values decides whether today is highlighted.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Today's Nepali day of the month. It is passed to every adapter, even after navigation, where
     * isToday decides whether it is used.
     */
    private int nDay;
    private List<String> engStringList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Gregorian day of each cell, kept parallel to stringList, which holds the Nepali day text;
     * these two lists feed the adapter.
     */
    private List<Integer> engList = new ArrayList<>();
    /**
     * Records of the month shown, refilled by the observer and handed to each new adapter.
     */
    private List<StudentAttendanceModel> attendance = new ArrayList<>();
    private EventCalendarViewModel eventCalendarViewModel;
    private PieChart pieChart;
    private int presentCount;
    private int absentCount;
    private int lateCount;
    private int leaveCount;


    public static StudentAttendanceFragment newInstance() {
        return new StudentAttendanceFragment();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student_attendance, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        eventCalendarViewModel = ViewModelProviders.of(this).get(EventCalendarViewModel.class);
        studentAttendanceViewModel = ViewModelProviders.of(this).get(StudentAttendanceViewModel.class);

        dynamicCalendar = new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI);
        Calendar calendar = Calendar.getInstance();

        englishYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero; adding one gives the 1 to 12 range that engToNep and
        // the month wrap in onClick use.
        englishMonth = calendar.get(Calendar.MONTH) + 1;
        englishDay = calendar.get(Calendar.DAY_OF_MONTH);

        //Convert eng Date to Nepali
        dt = dynamicCalendar.engToNep(englishYear, englishMonth, englishDay);
        nDay = dt.NDay; //1 for 1st day, etc
        mYear = englishYear;
        mMonth = englishMonth;
        mDay = englishDay;
        int nYear = dt.NYear;

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String nepWeekName = NepaliMonth.getWeekName(dayOfWeek);
        String nepMonthName = NepaliMonth.getNepaliMonth(dt.NMonth);
        String nepYear = DateTime.englishToUnicode(String.valueOf(nYear));

        activityMainRecyclerView = view.findViewById(R.id.activity_main_recycler_view);
        activityMainMonth = view.findViewById(R.id.activity_main_month);
        activityMainRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        activityMainRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));


        nepaliEnglish = view.findViewById(R.id.ncEngDate);
        pieChart = view.findViewById(R.id.piechart);
        ImageButton ll_prev = view.findViewById(R.id.activity_main_prev);
        ll_prev.setBackgroundResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
        ImageButton ll_nex = view.findViewById(R.id.activity_main_next);
        ll_nex.setBackgroundResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
        ll_nex.setOnClickListener(this);
        ll_prev.setOnClickListener(this);

        nepaliCalendar();
    }

    /*
     * Set NepaliCalendar Dates
     * */
    private void nepaliCalendar() {
        engStringList.clear();
        stringList.clear();
        engList.clear();
        // englishDay doesn't change after onViewCreated, so this is true only while the navigated
        // Gregorian year and month are today's.
        boolean isToday = mYear == englishYear && mMonth == englishMonth && mDay == englishDay;

        /*pad the cells before the first day of the month with "-1"*/
        for (int i = dynamicCalendar.getFirstDayOfWeek(); i > Calendar.SUNDAY; i--) {
            // One blank is added per step from getFirstDayOfWeek down to Calendar.SUNDAY (1). A
            // value of 4 gives three blanks, so day 1 lands in the fourth column, and a value of 1
            // gives none.
            engStringList.add("-1");
            stringList.add("-1");
            engList.add(-1);
        }

        for (int i = 1; i <= dt.NDaysInMonth; i++) {
            // Each Nepali day is converted to its Gregorian date for the second number in the
            // cell. A day that returns null is left out of all three lists, which keeps them
            // parallel.
            Date r = DateUtils.getEnglishDate(new Date(dt.NYear, dt.NMonth, i));
            if (r != null) {
                String date = String.valueOf(i);
                engStringList.add(date);
                stringList.add(date);
                engList.add(r.day);
            }
        }

        String calendarName = NepaliMonth.getNepaliMonth(dt.NMonth) + " " +
                DateTime.englishToUnicode(String.valueOf(dt.NYear));

        activityMainMonth.setText(calendarName);
        Pref pref = Pref.getInstance();
        // Attaches an adapter straight away with whatever attendance is held (empty on first
        // load), so the grid shows before the request returns; the observer later replaces it.
        updateView(isToday);
        // The view model returns the same LiveData each time, and LiveData ignores a repeat
        // observe with the same observer and owner. Each call still starts a new request whose
        // result reaches this observer. The student id is read from the "student_id" preference.
        studentAttendanceViewModel.fetchMonthlyAttendance(pref.getInt("student_id"), dt.NYear, dt.NMonth)
                .observe(getViewLifecycleOwner(), eventListObserver);
    }

    private Observer<List<StudentAttendanceModel>> eventListObserver = new Observer<List<StudentAttendanceModel>>() {
        @Override
        public void onChanged(List<StudentAttendanceModel> studentAttendanceModels) {
            // Counts are reset first so each delivery reflects only the new list. A null or empty
            // list hides the chart with every count at zero, and types outside 1 to 4 are counted
            // nowhere.
            attendance.clear();
            presentCount = 0;
            absentCount = 0;
            lateCount = 0;
            leaveCount = 0;
            if (studentAttendanceModels != null && studentAttendanceModels.size() > 0) {
                attendance.addAll(studentAttendanceModels);

                for (StudentAttendanceModel attendanceModel : attendance) {
                    if (attendanceModel.getAttendanceType() == 2) {
                        absentCount++;
                    } else if (attendanceModel.getAttendanceType() == 3) {
                        lateCount++;
                    } else if (attendanceModel.getAttendanceType() == 1) {
                        presentCount++;
                    } else if (attendanceModel.getAttendanceType() == 4) {
                        leaveCount++;
                    }
                }
                displayPieChart();
                pieChart.setVisibility(View.VISIBLE);

            } else {
                pieChart.setVisibility(View.GONE);
            }

            boolean isToday = mYear == englishYear && mMonth == englishMonth && mDay == englishDay;
            // A fresh adapter is attached instead of notifying the old one, because an adapter
            // copies its lists when it is built.
            studentAttendanceCalendarAdapter = new StudentAttendanceCalendarAdapter(stringList, engList, attendance, getContext(), isToday, nDay);
            activityMainRecyclerView.setAdapter(studentAttendanceCalendarAdapter);
        }
    };

    /**
     * Only non-zero categories get a slice. PieDataSet applies colours in slice order, so each
     * slice's colour is picked by the category index it carries as data.
     */
    private void displayPieChart() {

        // Percent mode with PercentFormatter shows each slice as its share of the counted records:
        // 6 present and 2 absent read as 75 and 25 percent.
        pieChart.setUsePercentValues(true);
        ArrayList<PieEntry> value = new ArrayList<>();

        ArrayList<String> xaxis = new ArrayList<>();

        if (presentCount != 0) {
            xaxis.add(getString(R.string.action_present));
            value.add(new PieEntry(presentCount, 0));
        }

        if (absentCount != 0) {
            xaxis.add(getString(R.string.action_absent));
            value.add(new PieEntry(absentCount, 1));
        }

        if (lateCount != 0) {
            xaxis.add(getString(R.string.action_late));
            value.add(new PieEntry(lateCount, 2));
        }

        if (leaveCount != 0) {
            xaxis.add(getString(R.string.action_leave));
            value.add(new PieEntry(leaveCount, 3));
        }

        PieDataSet pieDataSet = new PieDataSet(value, null);

        int[] typeColors = {Color.rgb(100, 221, 23), Color.rgb(255, 0, 0), Color.rgb(128, 0, 128), Color.rgb(255, 127, 80)};
        int[] colors = new int[value.size()];
        // Example: absent 2, late 1 and the others 0 give entries carrying 1 and 2, so colors
        // becomes typeColors[1] then typeColors[2], red then purple.
        for (int i = 0; i < colors.length; i++) colors[i] = typeColors[(int) value.get(i).getData()];
        pieDataSet.setColors(colors);
        PieData pie = new PieData(pieDataSet);
        pie.setValueFormatter(new PercentFormatter());
        pieChart.setData(pie);
        pieChart.setDrawHoleEnabled(false);
        pie.setValueTextSize(13f);
        pie.setValueTextColor(Color.WHITE);

        pieChart.setDescription(null);
        pieChart.invalidate();
    }

    private void updateView(boolean isToday) {
        studentAttendanceCalendarAdapter = new StudentAttendanceCalendarAdapter(stringList, engList, attendance,
                getContext(), isToday, nDay);

        // Seven columns, one per weekday, which the adapter's last-column colouring assumes.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 7);

        // Without a context nothing is attached and the title isn't set, though the field already
        // holds the new adapter.
        if (getContext() == null) {
            return;
        } else {
            activityMainRecyclerView.setLayoutManager(layoutManager);
            activityMainRecyclerView.setAdapter(studentAttendanceCalendarAdapter);
            nepaliEnglish.setText(getMonthName());
        }
    }

    private String getMonthName() {
        String nepaliMonth = DateTime.nepMonthToEnglish(dt.NMonth);
        // Pairs the English name of the shown Nepali month with the navigated Gregorian year
        // through the cal_title_custom format.
        return String.format(getString(R.string.cal_title_custom), nepaliMonth, englishYear);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.attendance));
    }

    @Override
    public void onClick(View v) {
        // Saved so a step past the years the calendar knows can be undone.
        int previousYear = englishYear;
        int previousMonth = englishMonth;

        switch (v.getId()) {

            case R.id.activity_main_prev:

                studentAttendanceCalendarAdapter.clearEngStrList();
                studentAttendanceCalendarAdapter.clearNepStrList();
                englishMonth--;
                // Moving back from month 1 gives month 12 of the year before.
                if (englishMonth < 1) {
                    englishMonth = 12;
                    englishYear--;
                }
                break;

            case R.id.activity_main_next:

                studentAttendanceCalendarAdapter.clearEngStrList();
                studentAttendanceCalendarAdapter.clearNepStrList();
                englishMonth++;
                // Moving forward from month 12 gives month 1 of the year after.
                if (englishMonth > 12) {
                    englishMonth = 1;
                    englishYear++;
                }
                break;
        }
        nepaliEnglish.setText(getMonthName());
        // The new month is the one of the day after (or before) the shown Nepali month.
        boolean next = v.getId() == R.id.activity_main_next;
        Calendar edge = DateUtils.dayBesideMonth(dt, next);
        // The Nepali date of the neighbouring day carries the neighbouring month's year, month and
        // length.
        DynamicCalendar.DynamicDate newDate = dynamicCalendar.engToNep(edge.get(Calendar.YEAR), edge.get(Calendar.MONTH) + 1, edge.get(Calendar.DAY_OF_MONTH));

        if (newDate == null) {
            // Outside the years the calendar knows, the shown month stays: its grid, cleared above,
            // is drawn again.
            englishYear = previousYear;
            englishMonth = previousMonth;
            nepaliEnglish.setText(getMonthName());
            nepaliCalendar();
            return;
        } else {
            // nepaliCalendar reads the new dt to rebuild the grid and fetch that month's records.
            dt = newDate;
            nepaliCalendar();
        }
    }
}
