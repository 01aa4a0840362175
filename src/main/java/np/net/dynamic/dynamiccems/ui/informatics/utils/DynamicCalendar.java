package np.net.dynamic.dynamiccems.ui.informatics.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Converts English (AD) dates to Nepali Bikram Sambat (BS) dates and back, with the BS month
 * lengths from bs_month_days.txt. Months are 1-12 on both sides.
 */
public class DynamicCalendar {

    private static final long MILLIS_PER_DAY = 86400000L;
    /**
     * BS year of the first row of monthDays, and days from 1970-01-01 to that year's 1 Baisakh.
     */
    private static int firstYear;
    private static long firstEpochDay;
    private static final List<int[]> monthDays = new ArrayList<>();

    static {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(DynamicCalendar.class
                .getResourceAsStream("/np/net/dynamic/dynamiccems/bs_month_days.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) continue;
                String[] parts = line.split(" ");
                if (parts.length == 3) {
                    firstEpochDay = epochDay(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                } else {
                    if (monthDays.isEmpty()) firstYear = Integer.parseInt(parts[0]);
                    int[] days = new int[12];
                    for (int i = 0; i < 12; i++) days[i] = Integer.parseInt(parts[i + 1]);
                    monthDays.add(days);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Weekday (1 = Sunday ... 7 = Saturday) of day 1 of the BS month of the last engToNep result.
     */
    private int firstDayOfWeek;

    /**
     * NEPALI is the only style, so it is not kept.
     */
    public DynamicCalendar(DateStyles dateStyle) {
    }

    /**
     * Returns null for a date outside the BS years in the data file.
     */
    public DynamicDate engToNep(int year, int month, int day) {
        long epochDay = epochDay(year, month, day);
        long days = epochDay - firstEpochDay;
        if (days < 0) return null;
        for (int i = 0; i < monthDays.size(); i++) {
            for (int m = 0; m < 12; m++) {
                int length = monthDays.get(i)[m];
                if (days < length) {
                    DynamicDate date = new DynamicDate();
                    date.NYear = firstYear + i;
                    date.NMonth = m + 1;
                    date.NDay = (int) days + 1;
                    date.NDaysInMonth = length;
                    firstDayOfWeek = utcDay(epochDay - days).get(Calendar.DAY_OF_WEEK);
                    return date;
                }
                days -= length;
            }
        }
        return null;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /**
     * The English date at local midnight, or null for a year outside the data file or a month
     * outside 1-12.
     */
    public Date nepToEngDate(int year, int month, int day) {
        int index = year - firstYear;
        if (index < 0 || index >= monthDays.size() || month < 1 || month > 12) return null;
        long days = day - 1;
        for (int i = 0; i < index; i++) {
            for (int length : monthDays.get(i)) days += length;
        }
        for (int m = 0; m < month - 1; m++) days += monthDays.get(index)[m];
        Calendar english = utcDay(firstEpochDay + days);
        return new GregorianCalendar(english.get(Calendar.YEAR), english.get(Calendar.MONTH),
                english.get(Calendar.DAY_OF_MONTH)).getTime();
    }

    private static long epochDay(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / MILLIS_PER_DAY;
    }

    private static Calendar utcDay(long epochDay) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(epochDay * MILLIS_PER_DAY);
        return calendar;
    }

    public enum DateStyles {
        NEPALI
    }

    public static class DynamicDate {
        public int NYear;
        public int NMonth;
        public int NDay;
        public int NDaysInMonth;
    }

    /**
     * Parts of a picked Nepali date as text. NepaliDatePicker fills it.
     */
    public static class DateModel {
        private String day;
        private String month;
        private String year;
        private String monthName;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonthName() {
            return monthName;
        }

        public void setMonthName(String monthName) {
            this.monthName = monthName;
        }
    }
}
