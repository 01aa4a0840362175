package np.net.dynamic.dynamiccems.ui.customview.englishcalendartest.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class CalendarEvent
{
    public static final String TAG = "DEBUGCalendarEvent";

    private List<String> saturdayList = new ArrayList<>();

    /**
     * Collects the saturdays of every month of the current year; the result is cached.
     *
     * @param calendarInstance unused.
     * @return a list of saturday dates.
     */
    public List<String> getWeekends(Calendar calendarInstance)
    {
        // Any earlier non-empty result is returned unchanged.
        if (saturdayList.size() != 0)
        {
            return saturdayList;
        }

        // The year comes from the current date; only the month and day are changed below.
        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for(int month = 0; month <= 11; month++) //Iterating from January to December
        {
            // Get the top (first) date in the month
            final int firstDate, lastDate;
            // Calendar.set defers recomputation, so setting the day to 1 straight after the month
            // keeps today's day (say 31) from rolling a short month into the next one.
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DATE, 1);
            firstDate = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
            lastDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Days run 1 to 28–31, so each month adds 4 or 5 Saturdays.
            for (int i = firstDate; i <= lastDate; i++)
            {
                cal.set(Calendar.DAY_OF_MONTH, i);
                // Saturday
                int dow = cal.get(Calendar.DAY_OF_WEEK);
                if (dow == Calendar.SATURDAY)
                {
                    final Date res = new Date(cal.getTimeInMillis());
                    saturdayList.add(sdf.format(res));
                }
            }
        }
        return saturdayList;
    }

    public List<String> getWeekendsForMonth(Calendar calendarInstance, int day)
    {
        // Builds a fresh list on each call, so the weekday and month asked for always apply.
        final List<String> saturdayList = new ArrayList<>();

        Timber.i("getWeekendsForMonth: WORKSSLAKJDKSKJDLKS");
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        final int firstDate, lastDate;
        firstDate = calendarInstance.getActualMinimum(Calendar.DAY_OF_MONTH);
        lastDate = calendarInstance.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Changes the caller's calendar; it is left on the month's last day.
        for (int i = firstDate; i <= lastDate; i++)
        {
            calendarInstance.set(Calendar.DAY_OF_MONTH, i);
            // Collect the days matching the requested weekday (Saturday or Sunday)
            int dow = calendarInstance.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.SATURDAY && dow == Calendar.SATURDAY)
            {
                final Date res = new Date(calendarInstance.getTimeInMillis());
                saturdayList.add(sdf.format(res));
            }
            else if (day == Calendar.SUNDAY && dow == Calendar.SUNDAY)
            {
                final Date res = new Date(calendarInstance.getTimeInMillis());
                saturdayList.add(sdf.format(res));
            }

        }

        return saturdayList;
    }

}
