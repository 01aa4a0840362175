/*
 * Provides static, stateless helpers that swap ASCII digits with Devanagari digits, map month
 * numbers to names, and reformat server timestamps as readable dates. The two digit converters do
 * not mirror each other: one keeps non-digits, the other drops them.
 */
package np.net.dynamic.dynamiccems.ui.informatics.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

    /**
     * The index of each entry equals its digit value; both converters rely on this order.
     */
    private static String[] nepaliNumbers = {"०", "१", "२", "३", "४", "५", "६","७", "८", "९"};
    private static String[] engMonthArrays = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"};

    public static String[] nepMonthArrays = {"बैशाख", "जेष्ठ", "असार", "साउन", "भदौ", "असोज", "कार्तिक",
            "मंसिर", "पुष", "माघ", "फागुन", "चैत्"};
    /**
     * Index 0 is empty so a Nepali month number from 1 to 12 indexes directly; 1 gives "April /
     * May".
     */
    private static String[] mappedEnglishMonth = {"", "April / May", "May / June", "June / July", "July / August",
            "August / September","September / October","October / November","November / December",
            "December / January","January / February","February / March","March / April"};

    public static String englishToUnicode(String engDate){
        if(engDate!=null){
            char[] engDateChar = engDate.toCharArray();
            StringBuilder builder = new StringBuilder();

            for(char ch: engDateChar){
                String s = String.valueOf(ch);
                // Characters other than 0 to 9 are copied unchanged, so "12-05" becomes Devanagari
                // 1 and 2, the hyphen, then 0 and 5.
                if(ch < '0' || ch > '9') { builder.append(s); continue; }
                int i = Integer.parseInt(s);
                builder.append(nepaliNumbers[i]);
            }
            return builder.toString();
        }
        return null;
    }

    public static String unicodeToEnglish(String nepDate){
        if(nepDate != null) {
            char[] nepChar = nepDate.toCharArray();
            StringBuilder builder = new StringBuilder();

            // Only Devanagari digits are kept, each replaced by its ASCII value; separators and
            // all other characters are dropped, so Devanagari "२०-०१" gives "2001".
            for (char ch : nepChar) {
                for (int i = 0; i < nepaliNumbers.length; i++) {
                    if (ch == nepaliNumbers[i].toCharArray()[0])
                        builder.append(i);
                }
            }

            return builder.toString();
        } else
            return null;
    }

    /**
     * Takes a zero-based month, 0 for Jan to 11 for Dec; anything else gives an empty string.
     */
    public static String getEnglishMonthName(int month) {
        if(month < 0 || month > 11)
            return "";
        else
            return engMonthArrays[month];
    }

    /**
     * Returns the one-based position of a matching Nepali month name as text, or "-1" when none
     * matches; month must not be null.
     */
    public static String getNepaliMonthNumber(String month) {
        int monthNo = -1;
        for(int i=0; i<nepMonthArrays.length; i++) {
            if(month.equals(nepMonthArrays[i]))
                monthNo = i+1;
        }
        return String.valueOf(monthNo);
    }

    public static String getFormattedDate(String date) {
        String formattedDate = "";
        // Replaces the ISO "T" separator so the yyyy-MM-dd hh:mm:ss pattern can parse; text after
        // the seconds, such as fractions, is ignored.
        String a = date.replace("T"," ");
        Log.i("BQ7CH72", "Input date :: " + a);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
        try {
            Date d = simpleDateFormat.parse(a);
            formattedDate = formatter.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Input that does not parse yields an empty string after the stack trace is printed.
        return formattedDate;
    }

    /**
     * Valid input gives paired English month names, for example 12 gives "March / April".
     */
    public static String nepMonthToEnglish(int month){
        if(month<1 || month >12)
            return String.valueOf(month);//out of range: return the number as it is
        else
            return mappedEnglishMonth[month];
    }

}
