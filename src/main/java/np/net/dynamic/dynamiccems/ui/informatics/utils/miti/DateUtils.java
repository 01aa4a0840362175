package np.net.dynamic.dynamiccems.ui.informatics.utils.miti;

import java.util.Calendar;
import java.util.GregorianCalendar;

import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;

public class DateUtils {

    /**
     * The English date of a Nepali (BS) date, or null outside the years DynamicCalendar knows.
     */
    public static Date getEnglishDate(Date nepaliDate) {
        java.util.Date englishDate = new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI)
                .nepToEngDate(nepaliDate.year, nepaliDate.month, nepaliDate.day);
        if (englishDate == null) return null;
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(englishDate);
        return new Date(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The English day after (next) or before the given Nepali month: the first step out of it,
     * whatever day of the English month that is.
     */
    public static Calendar dayBesideMonth(DynamicCalendar.DynamicDate month, boolean next) {
        Calendar edge = getEnglishDate(new Date(month.NYear, month.NMonth, next ? month.NDaysInMonth : 1)).getCalendar();
        edge.add(Calendar.DAY_OF_MONTH, next ? 1 : -1);
        return edge;
    }
}
