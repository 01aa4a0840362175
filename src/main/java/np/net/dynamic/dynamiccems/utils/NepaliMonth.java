/*
 * Maps 1-based calendar numbers to Nepali names, taking week days from a local table and months
 * from DateTime.
 */
package np.net.dynamic.dynamiccems.utils;

import np.net.dynamic.dynamiccems.ui.informatics.utils.DateTime;

public class NepaliMonth {

    private static final String[] weekNames = {"आइतबार", "सोमबार", "मंगलबार", "बुधबार", "बिहीबार",
            "शुक्रबार", "शनिबार"};

    /**
     * dayOfWeek as Calendar.DAY_OF_WEEK: 1 is Sunday.
     */
    public static String getWeekName(int dayOfWeek) {
        // There is no range check, so a dayOfWeek outside 1-7 throws
        // ArrayIndexOutOfBoundsException.
        return weekNames[dayOfWeek - 1];
    }

    /**
     * month 1-12, 1 is Baisakh.
     */
    public static String getNepaliMonth(int month) {
        return DateTime.nepMonthArrays[month - 1];
    }
}
