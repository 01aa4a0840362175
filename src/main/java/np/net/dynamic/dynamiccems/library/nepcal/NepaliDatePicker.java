/*
 * Shows one Nepali month as a seven-column day grid in a dialog and returns the day the user taps
 * once Okay is pressed. calendarRef holds the Gregorian day whose Nepali month is on screen.
 * getNepaliDateFrom converts it off the main thread, and nepaliDateReadyListener then fills the
 * header and hands the day list to DateAdapter. A tapped cell reaches onDaySelectedListener, which
 * builds userSelectedDate from the cell text and the header. Okay passes that date to the listener
 * given through setOnDateSelectionComplete. The header views must be found in initViews before any
 * ready callback runs, because the callback writes to them.
 */
package np.net.dynamic.dynamiccems.library.nepcal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.library.nepcal.adapter.DateAdapter;
import np.net.dynamic.dynamiccems.library.nepcal.async.PrepareNepaliDateAsync;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DateTime;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;
import np.net.dynamic.dynamiccems.ui.informatics.utils.miti.DateUtils;

public class NepaliDatePicker extends DialogFragment implements View.OnClickListener {
    /**
     * Captured once, when the dialog is created. It is used only to decide whether the displayed
     * Nepali month is the current one.
     */
    private final Calendar TODAY = Calendar.getInstance();
    /**
     * Button labels: index 0 goes on Cancel and index 1 on Okay.
     */
    private final String[] arrOptionString = {"रद्द", "चयन"};
    /**
     * Gregorian day whose Nepali month is shown; it is replaced on each month step.
     */
    private Calendar calendarRef = Calendar.getInstance();
    private OnDateSelected dateSelectedListener;
    private DateAdapter dateAdapter;
    /**
     * Last result of the month conversion; its month name gives the numeric month of a selection.
     */
    private DynamicCalendar.DateModel preparedNepaliDate;
    /**
     * Null until a day is tapped, then reused and overwritten by each later tap. Okay does nothing
     * while it is null.
     */
    private DynamicCalendar.DateModel userSelectedDate;

    private TextView headerMonthName;
    private TextView headerYear;

    /**
     * calendarRef starts at today, and initViews reads it straight away; create the dialog
     * through this factory.
     */
    public static NepaliDatePicker newInstance() {
        NepaliDatePicker nepaliDatePicker = new NepaliDatePicker();
        nepaliDatePicker.calendarRef = Calendar.getInstance();
        return nepaliDatePicker;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nepali_date_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        attachListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here, as well as in onStop, leaves Okay unable to deliver after
        // the dialog is detached.
        dateSelectedListener = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (view instanceof ImageButton) {
            // Steps one Nepali month: to the day after (or before) the shown one, as the event
            // calendar does. In today's month the picker is on today, whose day is marked.
            boolean next = id == R.id.fndpNextMonth;
            DynamicCalendar.DynamicDate shown = nepaliDateOf(calendarRef), today = nepaliDateOf(TODAY);
            Calendar edge = DateUtils.dayBesideMonth(shown, next);
            shown = nepaliDateOf(edge);
            // Outside the years the calendar knows, the shown month stays.
            if (shown == null) return;
            // Only the year and the month are compared, so any day of today's Nepali month counts
            // as current.
            boolean isCurrentMonth = shown.NYear == today.NYear && shown.NMonth == today.NMonth;
            // The clone gives calendarRef its own Calendar, so TODAY is never the object that a
            // later step replaces or changes.
            calendarRef = isCurrentMonth ? (Calendar) TODAY.clone() : edge;
            // The adapter flag is set after this load is started; the adapter reads it when the
            // new month's cells are bound.
            getNepaliDateFrom(calendarRef);

            dateAdapter.setIsCurrentMonth(isCurrentMonth);
        } else if (view instanceof Button) {
            // Okay acts only when a day has been tapped and a listener is set. Otherwise the
            // dialog stays open.
            if (id == R.id.fndpOkay) {
                if (userSelectedDate != null) {
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSet(userSelectedDate);
                        dismiss();
                    }
                }
            } else if (id == R.id.fndpCancel) {
                dismiss();
            }
        }
    }

    /**
     * Calendar.MONTH is zero-based, so one is added before conversion. For example, a Calendar in
     * March holds 2 and is passed as month 3.
     */
    private static DynamicCalendar.DynamicDate nepaliDateOf(Calendar day) {
        return new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI)
                .engToNep(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns quietly if the view is gone. Otherwise it finds the headers, builds the grid with
     * one column per weekday, and starts the first month load from calendarRef.
     */
    private void initViews() {
        View parentView = getView();

        if (parentView == null) {
            return;
        }

        headerMonthName = parentView.findViewById(R.id.fndpMonthName);
        headerYear = parentView.findViewById(R.id.fndpYear);

        RecyclerView dates = parentView.findViewById(R.id.fndpDates);

        // The adapter is kept in a field because month steps and the ready callback both need it.
        dates.setAdapter(dateAdapter = newCalendarAdapter());
        dates.setLayoutManager(new GridLayoutManager(dates.getContext(), 7));
        dates.setHasFixedSize(true);

        getNepaliDateFrom(calendarRef);
    }

    private void attachListeners() {
        View parentView = getView();

        if (parentView == null) {
            return;
        }

        ImageButton prevMonth = parentView.findViewById(R.id.fndpPrevMonth);
        prevMonth.setOnClickListener(this);

        ImageButton nextMonth = parentView.findViewById(R.id.fndpNextMonth);
        nextMonth.setOnClickListener(this);


        Button okay = parentView.findViewById(R.id.fndpOkay);
        okay.setText(arrOptionString[1]);
        okay.setOnClickListener(this);

        Button cancel = parentView.findViewById(R.id.fndpCancel);
        cancel.setText(arrOptionString[0]);
        cancel.setOnClickListener(this);
    }

    private DateAdapter newCalendarAdapter() {
        DateAdapter dateAdapter = new DateAdapter();
        dateAdapter.setSelectionListener(onDaySelectedListener);
        return dateAdapter;
    }

    /**
     * Takes the day from the tapped cell text and the year and month name from the header, which
     * the ready callback last filled. The digits pass through DateTime.unicodeToEnglish. The month
     * number comes from preparedNepaliDate, so a tap made before any month has loaded would find
     * it null.
     */
    private OnDaySelectedListener onDaySelectedListener = selectedDay -> {
        if (userSelectedDate == null) {
            userSelectedDate = new DynamicCalendar.DateModel();
        }

        userSelectedDate.setDay(DateTime.unicodeToEnglish(selectedDay));
        userSelectedDate.setYear(DateTime.unicodeToEnglish(headerYear.getText().toString()));
        userSelectedDate.setMonthName(headerMonthName.getText().toString());
        userSelectedDate.setMonth(DateTime.getNepaliMonthNumber(preparedNepaliDate.getMonthName()));
    };

    /**
     * Okay delivers only while a listener is set; after onStop it has to be set again.
     */
    public void setOnDateSelectionComplete(OnDateSelected dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    /**
     * Each call starts a new conversion task, and its result arrives through
     * nepaliDateReadyListener.
     */
    private void getNepaliDateFrom(Calendar calendar) {
        PrepareNepaliDateAsync prepareNepaliDateAsync = new PrepareNepaliDateAsync();

        prepareNepaliDateAsync.execute(calendar);
        prepareNepaliDateAsync.setOnNepaliDateReady(nepaliDateReadyListener);
    }

    /**
     * Stores the converted date and writes its month name and year into the header. It then passes
     * its day as the "today" marker and the new day list to the adapter, which also clears the
     * selection.
     */
    private PrepareNepaliDateAsync.OnNepaliDateReady nepaliDateReadyListener = (dates, preparedNepaliDate) -> {
        this.preparedNepaliDate = preparedNepaliDate;

        headerMonthName.setText(preparedNepaliDate.getMonthName());
        headerYear.setText(preparedNepaliDate.getYear());

        if (dateAdapter != null) {
            dateAdapter.setNepaliDateToday(preparedNepaliDate.getDay());
            dateAdapter.addNewMonthDate(dates);
        }
    };

    /**
     * Drops the selection callbacks when the dialog stops. Okay stays inert until
     * setOnDateSelectionComplete is called again.
     */
    @Override
    public void onStop() {
        super.onStop();
        dateSelectedListener = null;
        onDaySelectedListener = null;
    }

    /**
     * Receives the text of a tapped day cell.
     */
    public interface OnDaySelectedListener {
        void onDaySelected(String day);
    }

    /**
     * Receives the finished date when Okay is pressed.
     */
    public interface OnDateSelected {
        void onDateSet(DynamicCalendar.DateModel dateModel);
    }
}
