package np.net.dynamic.dynamiccems.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateHelper {

    /**
     * Turns a server date such as "2024-01-15T10:30:00" into "15 Jan, 2024", the form of
     * EventCalendarFragment's cells. Text that does not start with a date comes back unchanged.
     */
    public static String humanReadableDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM, yyyy", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
