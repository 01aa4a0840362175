package np.net.dynamic.dynamiccems.ui.informatics.utils.miti;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A year, month (1-12) and day of either calendar.
 */
public class Date {
    public int year;
    public int month;
    public int day;

    public Date(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * This date read as an English date, at local midnight.
     */
    public Calendar getCalendar() {
        return new GregorianCalendar(year, month - 1, day);
    }
}
