/*
 * Builds, on a background thread, the cells of a Nepali-calendar month grid for the Gregorian date
 * given as the first Calendar argument. The result holds the seven weekday labels, then "-1"
 * placeholders before day one, then each day number passed through DateTime.englishToUnicode.
 * doInBackground also fills dateModel with the converted date. onPostExecute hands the list and
 * dateModel to the listener, which must be set through setOnNepaliDateReady before execute.
 */
package np.net.dynamic.dynamiccems.library.nepcal.async;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.utils.DateTime;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;

public class PrepareNepaliDateAsync extends AsyncTask<Calendar, Void, List<String>> {

    private OnNepaliDateReady listener;
    private DynamicCalendar.DateModel dateModel;
    private final String arrDays[] = new String[]{"आइत", "सोम", "मंगल", "बुध", "बिही", "शुक्र", "शनि"};
    /**
     * Indexed by Nepali month number 1 to 12; slot 0 is empty so NMonth can index the array
     * directly.
     */
    private final String arrMonth[] = new String[]{"", "बैशाख", "जेष्ठ", "असार", "साउन", "भदौ",
            "असोज", "कार्तिक", "मंसिर", "पुष", "माघ", "फागुन", "चैत्"};

    public PrepareNepaliDateAsync() {
        dateModel = new DynamicCalendar.DateModel();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<String> doInBackground(Calendar... calendars) {
        int day = 1;
        // The header row comes first, so day cells start at index 7.
        List<String> output = new ArrayList<>(Arrays.asList(arrDays).subList(0, 7));
        Calendar forDate = calendars[0];
        int year = forDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so this gives 1 to 12 for engToNep.
        int month = forDate.get(Calendar.MONTH) + 1;
        int date = forDate.get(Calendar.DAY_OF_MONTH);

        DynamicCalendar dynamicCalendar = new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI);

        DynamicCalendar.DynamicDate nepaliDate = dynamicCalendar.engToNep(year, month, date);


        // A value of 1 adds no placeholders; 4 adds three "-1" cells, so day 1 lands in the fourth
        // column.
        int FirstDayOfWeek = dynamicCalendar.getFirstDayOfWeek();

        // Placeholder cells before the first day of the month
        while (FirstDayOfWeek > 1) {
            output.add(String.valueOf(-1));
            FirstDayOfWeek--;
        }
        // Runs from 1 to NDaysInMonth inclusive, so a 30-day month adds 30 cells.
        while (day <= nepaliDate.NDaysInMonth) {
            output.add(DateTime.englishToUnicode(String.valueOf(day++)));
        }

        dateModel.setMonthName(String.valueOf(arrMonth[nepaliDate.NMonth]));
        dateModel.setDay(DateTime.englishToUnicode(String.valueOf(nepaliDate.NDay)));
        dateModel.setMonth(DateTime.englishToUnicode(String.valueOf(nepaliDate.NMonth)));
        dateModel.setYear(DateTime.englishToUnicode(String.valueOf(nepaliDate.NYear)));


        return output;
    }

    @Override
    protected void onPostExecute(List<String> s) {
        super.onPostExecute(s);
        // Runs on the main thread and calls the listener with no null check.
        listener.onNepaliDateReady(s, dateModel);
    }

    public void setOnNepaliDateReady(OnNepaliDateReady nepaliDateReady) {
        listener = nepaliDateReady;
    }

    public interface OnNepaliDateReady {
        void onNepaliDateReady(List<String> data, DynamicCalendar.DateModel dateModel);
    }
}
