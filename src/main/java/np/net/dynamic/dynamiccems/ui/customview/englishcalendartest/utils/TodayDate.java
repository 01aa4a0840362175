/*
 * Reads parts of the current date from the device clock on every call, using fixed format patterns
 * and parsing the text back to an int. The static getters need no instance, and getTODAY refreshes
 * the shared static TODAY through setToday before returning it. getTodayDate is an instance method
 * that returns slash-separated text.
 */
package np.net.dynamic.dynamiccems.ui.customview.englishcalendartest.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TodayDate
{
    private static final String TAG = "TodayDate";

    private static int TODAY;

    /**
     * Stores the day-of-month number of today's date.
     */
    private static void setToday()
    {
        final Calendar calendar = Calendar.getInstance();
        final Date date = calendar.getTime();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        // The "dd" pattern yields two digits, so a day written as 07 parses to 7.
        TODAY = Integer.parseInt(simpleDateFormat.format(date));
    }

    public static int getMonth()
    {
        final Calendar calendar = Calendar.getInstance();
        final Date date = calendar.getTime();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.getDefault());

        // "MM" counts months from 1 to 12, unlike Calendar.MONTH, which counts from 0.
        return Integer.parseInt(simpleDateFormat.format(date));
    }

    public static int getYear(boolean isFullYear)
    {
        final SimpleDateFormat simpleDateFormat;
        final Calendar calendar = Calendar.getInstance();
        final Date date = calendar.getTime();

        if (isFullYear)
        {
            simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        }
        else
        {
            // "yy" keeps only the last two digits of the year.
            simpleDateFormat = new SimpleDateFormat("yy", Locale.getDefault());
        }

        return Integer.parseInt(simpleDateFormat.format(date));
    }

    public static int getTODAY()
    {
        setToday();
        return TODAY;
    }

    private String setTodayDate()
    {
        final Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return sdf.format(date);
    }

    public String getTodayDate()
    {
        return setTodayDate();
    }
}
