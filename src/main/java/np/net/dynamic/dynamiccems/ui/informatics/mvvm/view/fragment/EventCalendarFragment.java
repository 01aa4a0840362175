/*
 * Builds a seven-column grid of one Nepali month, with the English date of each day, plus a pager
 * of two EventsFragment tabs. onActivityCreated converts today's English date to Nepali, creates
 * the tabs, then fills the grid. The tabs must exist first so that nepaliCalendar can pass the
 * month's first and last English dates to the monthly tab and trigger its request. The prev and
 * next buttons move dt to the neighbouring Nepali month and rebuild the grid, while a separate
 * English month and year counter feeds the title.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.ViewPagerAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.NepaliCalendarAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.calendar.EventsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DateTime;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;
import np.net.dynamic.dynamiccems.ui.informatics.utils.miti.Date;
import np.net.dynamic.dynamiccems.ui.informatics.utils.miti.DateUtils;
import np.net.dynamic.dynamiccems.utils.NepaliMonth;

/**
 * Nepali month grid for the current English date. Next and previous step the Nepali month, and
 * the tabs hold monthly and all events.
 */
public class EventCalendarFragment extends Fragment implements View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView activityMainMonth, nepaliEnglish;
    private ImageButton activityMainPrev;
    private ImageButton activityMainNext;

    /**
     * Parallel cell lists built by nepaliCalendar: one "-1" per leading blank cell, then one entry
     * per day. Only stringList and engList are handed to the adapter.
     */
    private List<String> engStringList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    private List<String> engList = new ArrayList<>();

    private RecyclerView activityMainRecyclerView;
    private NepaliCalendarAdapter nepaliCalendarAdapter;
    private DividerItemDecoration dividerItemDecorationHori;
    private DividerItemDecoration dividerItemDecorationVertical;
    private EventsFragment monthlyEvent;
    private EventsFragment allEvent;

    /**
     * dt is the Nepali date whose month the grid shows. It starts at today and is replaced on each
     * prev or next.
     */
    private DynamicCalendar dynamicCalendar;
    private DynamicCalendar.DynamicDate dt;

    /**
     * Today's Nepali day of month, passed to the adapter together with isToday.
     */
    private int nDay;

    /**
     * Static, so these are shared by all instances. They start as today's English date, and the
     * buttons then step the month and year for the title.
     */
    private static int englishDay;
    private static int englishMonth;
    private static int englishYear;

    private EventsFragment.HolidayEvent holidayEvent;


    /**
     * Today's English date, fixed at creation and compared with the stepped values to decide
     * isToday.
     */
    private int mDay;
    private int mMonth;
    private int mYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.ncEventTabContent);
        tabLayout = view.findViewById(R.id.ncEventTab);

        activityMainRecyclerView = view.findViewById(R.id.activity_main_recycler_view);
        activityMainMonth = view.findViewById(R.id.activity_main_month);
        nepaliEnglish = view.findViewById(R.id.ncEngDate);
        activityMainPrev = view.findViewById(R.id.activity_main_prev);
        activityMainPrev.setBackgroundResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
        activityMainNext = view.findViewById(R.id.activity_main_next);
        activityMainNext.setBackgroundResource(R.drawable.ic_keyboard_arrow_right_black_24dp);

        // Created once and reused, so nepaliCalendar can remove these same instances before adding
        // them again.
        if (dividerItemDecorationHori == null) {
            dividerItemDecorationHori = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.HORIZONTAL);
        }

        if (dividerItemDecorationVertical == null) {
            dividerItemDecorationVertical = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        }

        activityMainNext.setOnClickListener(this);
        activityMainPrev.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dynamicCalendar = new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI);
        final Calendar currentCalendar = Calendar.getInstance();
        englishYear = currentCalendar.get(Calendar.YEAR);
        // Java -----> 0 - 11, DynamicCalendar -----> 1 - 12
        englishMonth = currentCalendar.get(Calendar.MONTH) + 1;
        englishDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        dt = dynamicCalendar.engToNep(englishYear, englishMonth, englishDay);

        nDay = dt.NDay;

        mYear = englishYear;
        mMonth = englishMonth;
        mDay = englishDay;

        int nepaliEngYear = dt.NYear;
        int eWeekday = currentCalendar.get(Calendar.DAY_OF_WEEK);

        NepaliMonth.getWeekName(eWeekday);
        NepaliMonth.getNepaliMonth(dt.NMonth);
        DateTime.englishToUnicode(String.valueOf(nepaliEngYear));

        // Must run before nepaliCalendar so that monthlyEvent exists when the month's date range
        // is handed to it.
        setupEventTabs("", "");
        nepaliCalendar();
    }

    private void nepaliCalendar() {
        // True only while the stepped English month and year match today's. For example, if today
        // is in month 5, next gives 6 and false, and prev returns to 5 and true; the day is never
        // stepped.
        boolean isToday = (mYear == englishYear && mMonth == englishMonth && mDay == englishDay);
        String fromDate = "", toDate = "";
        int fist_week = dynamicCalendar.getFirstDayOfWeek();
        // Adds fist_week minus one placeholder cells so that day 1 lands in its weekday column. A
        // value of 4 gives three "-1" cells, and a value of 1 gives none.
        for (int i = fist_week; i > 1; i--) {
            engStringList.add("-1");
            stringList.add("-1");
            engList.add("-1");
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);

        for (int i = 1; i <= dt.NDaysInMonth; i++) {
            Date adDate;
            // Each Nepali day is converted to its English date. A null result gets no cell, and if
            // day 1 or the last day converts to null, the matching range bound stays empty.
            adDate = DateUtils.getEnglishDate(new Date(dt.NYear, dt.NMonth, i));


            if (adDate != null) {
                // Unpadded year-month-day, so the fifth day of month three becomes year-3-5.
                String englDate = adDate.year + "-" + adDate.month + "-" + adDate.day;
                if (i == 1) {
                    fromDate = englDate;
                } else if (i == dt.NDaysInMonth) {
                    toDate = englDate;
                }

                engStringList.add(String.valueOf(i));
                stringList.add(String.valueOf(i));
                // Cell label with a two-digit day, a short US month name and a four-digit year.
                engList.add(simpleDateFormat.format(adDate.getCalendar().getTime()));


            }
        }
        // Sends the month's English range to the monthly tab and asks it to reload. This is
        // skipped when setupEventTabs returned early without an activity.
        if (monthlyEvent != null) {
            monthlyEvent.setFromDate(fromDate);
            monthlyEvent.setToDate(toDate);
            monthlyEvent.callApi();
        }

        String str = NepaliMonth.getNepaliMonth(dt.NMonth) + " " + DateTime.englishToUnicode(String.valueOf(dt.NYear));
        activityMainMonth.setText(str);


        nepaliCalendarAdapter = new NepaliCalendarAdapter(stringList, engList, getContext(), isToday, nDay);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        // Removing before adding keeps exactly one of each divider on the grid, however many times
        // the month is rebuilt.
        activityMainRecyclerView.removeItemDecoration(dividerItemDecorationHori);
        activityMainRecyclerView.removeItemDecoration(dividerItemDecorationVertical);
        activityMainRecyclerView.addItemDecoration(dividerItemDecorationHori);
        activityMainRecyclerView.addItemDecoration(dividerItemDecorationVertical);
        activityMainRecyclerView.setLayoutManager(layoutManager);
        activityMainRecyclerView.setAdapter(nepaliCalendarAdapter);
        nepaliEnglish.setText(getMonthName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_main_next:
                nepaliCalendarAdapter.clearEngStrList();
                nepaliCalendarAdapter.clearNepStrList();
                // Pre-increment, then wrap: month 12 becomes 13, which resets to 1 and moves the
                // year on by one.
                if (++englishMonth > 12) {
                    englishMonth = 1;
                    englishYear++;
                }
                break;
            case R.id.activity_main_prev:
                nepaliCalendarAdapter.clearEngStrList();
                nepaliCalendarAdapter.clearNepStrList();
                // Mirror of next: month 1 becomes 0, which resets to 12 and moves the year back by
                // one.
                if (--englishMonth < 1) {
                    englishMonth = 12;
                    englishYear--;
                }
                break;
        }

        // Set from the old dt before the conversion below, and set again at the end of
        // nepaliCalendar once dt has moved.
        nepaliEnglish.setText(getMonthName());
        // The new month is the one of the day after (or before) the shown Nepali month. If the
        // conversion returns null, the grid is not rebuilt.
        boolean next = view.getId() == R.id.activity_main_next;
        Calendar edge = DateUtils.dayBesideMonth(dt, next);
        DynamicCalendar.DynamicDate converted = dynamicCalendar.engToNep(edge.get(Calendar.YEAR), edge.get(Calendar.MONTH) + 1, edge.get(Calendar.DAY_OF_MONTH));
        if (converted != null) {
            dt = converted;
            nepaliCalendar();
        }
    }


    private String getMonthName() {
        // Joins the English month name mapped from the Nepali month number with the stepped
        // English year.
        return String.format(getString(R.string.cal_title_custom), DateTime.nepMonthToEnglish(dt.NMonth), englishYear);
    }



    private void setupEventTabs(String fromDate, String toDate) {
        // Without an activity no tabs are built, and monthlyEvent and allEvent stay null.
        if (getActivity() == null) return;

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        monthlyEvent = EventsFragment.newInstance(true);
        // Holidays found by the monthly tab go to the grid adapter. The null check covers
        // callbacks that arrive before nepaliCalendar first builds the adapter.
        monthlyEvent.setHolidayEvent(holiday -> {
            if (nepaliCalendarAdapter != null) {
                nepaliCalendarAdapter.addEvent(holiday);
            }
        });
        allEvent = EventsFragment.newInstance(false);

        adapter.addFragment(monthlyEvent, "Monthly Events");
        adapter.addFragment(allEvent, "All Event");


        tabLayout.setupWithViewPager(viewPager);
    }
}
