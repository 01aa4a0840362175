/*
 * Robolectric tests that drive the dashboard's event calendar and its language menu. The calendar
 * test opens the calendar screen, finds today's cell, and derives the AD date of the shown BS
 * month's day 1. It then checks that month and the months after and before it through checkMonth.
 * checkMonth and the small helpers all read the one calendar root view kept in a field, so that
 * field must be set before they run. The EVENTS rows are the expected server events, so expected
 * lists and colours come from them, not from the app. The second test switches the dashboard to
 * Nepali and back and checks the translated menus, with a push message sent in between.
 */
package np.net.dynamic.dynamiccems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import np.net.dynamic.dynamiccems.notification.NotificationPreProcessor;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.calendar.EventsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.news.NewsFragment;

public class CalendarJobsTest extends AppTestBase {

    /** The seed's events: title, first and last day as days from today, holiday. */
    private static final Object[][] EVENTS = {{"Parents' Meeting", 2, 2, false}, {"Public Holiday", 5, 5, true},
            {"First Terminal Examination", 40, 45, false}, {"Sports Week", -30, -28, false}};
    /**
     * ROW_DATE must match the From/To text of an event row, with a two-digit day, short month and
     * four-digit year. ASKED_DATE must match the unpadded year-month-day strings that the monthly
     * events fragment reports for its range.
     */
    private static final DateTimeFormatter ROW_DATE = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.US),
            ASKED_DATE = DateTimeFormatter.ofPattern("y-M-d");

    /**
     * Read once, so every day offset in EVENTS and every "is today" colour check measures from the
     * same date.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Root view of the calendar fragment. The first test sets it, and checkMonth, text, events and
     * tab read it, so they cannot run before that.
     */
    private View calendar;

    @Test
    public void eventCalendarShowsBsMonthsWithAdDaysHolidaysAndTheirEvents() {
        DashboardActivity dashboard = (DashboardActivity) launch();
        dashboard.findViewById(R.id.ibm_calendar).performClick();
        idle();
        calendar = dashboard.getSupportFragmentManager().findFragmentById(R.id.content_main).getView();
        ViewPager tabs = calendar.findViewById(R.id.ncEventTabContent);
        assertEquals("Monthly Events", tabs.getAdapter().getPageTitle(0));
        // Tab 1's list fills in later, so the test waits until it shows all the seeded events.
        // titles(-1000, 1000) covers every EVENTS row, so the next line requires the whole list in
        // seed order.
        waitUntil(() -> titles(tab(1)).size() == EVENTS.length);
        assertEquals(titles(-1000, 1000), titles(tab(1)));

        RecyclerView grid = calendar.findViewById(R.id.activity_main_recycler_view);
        // checkMonth only ever expects today's cell to be white, so the first white day cell is
        // today.
        int todayCell = 0;
        while (day(grid, todayCell).getCurrentTextColor() != Color.WHITE) todayCell++;
        // Today's cell shows its BS day number d, so BS day 1 lies d − 1 days earlier. For
        // example, a today showing 12 gives first = today − 11.
        LocalDate first = today.minusDays(Integer.parseInt(day(grid, todayCell).getText().toString()) - 1);
        LocalDate last = checkMonth(first);
        String month = text(R.id.activity_main_month);
        // The AD heading names the AD month of BS day 1 and the month after it, joined by " / ",
        // with the current year appended.
        assertEquals(first.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " / " + first.plusMonths(1)
                .getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + today.getYear(), text(R.id.ncEngDate));

        calendar.findViewById(R.id.activity_main_next).performClick();
        // The next BS month begins the day after the last day of the month just checked.
        checkMonth(last.plusDays(1));
        String nextMonth = text(R.id.activity_main_month);
        assertNotEquals(month, nextMonth);
        // Two presses of Prev go from the next month back past the original to the month before
        // it.
        calendar.findViewById(R.id.activity_main_prev).performClick();
        calendar.findViewById(R.id.activity_main_prev).performClick();
        // The count of leading blank cells is needed because the grid's item count includes them.
        // Item count minus blanks is that month's length, so its day 1 is that many days before
        // first. For example, 33 cells with 3 blanks gives 30 days, starting at first − 30.
        int blanks = 0;
        while (day(grid, blanks).getText().length() == 0) blanks++;
        checkMonth(first.minusDays(grid.getAdapter().getItemCount() - blanks));
        // The month shown after two presses of Prev must be a third month, different from both the
        // original and the next.
        assertNotEquals(month, text(R.id.activity_main_month));
        assertNotEquals(nextMonth, text(R.id.activity_main_month));
    }

    @Test
    public void languageMenuRestartsDashboardInNepaliAndBackInEnglish() throws Exception {
        DashboardActivity dashboard = (DashboardActivity) launch();
        // Choosing Nepali restarts the dashboard, and next() hands back the newly started activity
        // to check.
        shadowOf(dashboard).clickMenuItem(R.id.action_nepali);
        DashboardActivity nepali = (DashboardActivity) next(dashboard);
        assertEquals("ड्यासबोर्ड", nepali.getSupportActionBar().getTitle().toString());
        assertEquals("ड्यासबोर्ड, सूचना, पात्रो, गतिविधि लग, थप", menuTitles(nepali, R.id.studentBottomNavigationView));
        assertEquals("लगइन, विद्यालयको बारेमा, पदाधिकारीहरू, समाचार, सेवा, सुविधाहरू, नयाँ भर्ना, ग्यालेरी, सम्पर्क, "
                + "सुझाव, विकासकर्ता, सेयर", menuTitles(nepali, R.id.nav_view));

        // A news message still opens News on the next start while Nepali is chosen.
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = "News";
        payload.body = "Body";
        // This is the same payload that CommonJobsTest sends to make the next dashboard open on
        // News.
        payload.additionalData = new JSONObject("{entityid:12,msgType:1,id:0}");
        Robolectric.buildService(NotificationPreProcessor.class).create().get().processPayload(payload);
        // A freshly launched dashboard has to start on News even though Nepali is still the chosen
        // language.
        assertTrue(((DashboardActivity) launch()).getSupportFragmentManager()
                .findFragmentById(R.id.content_main) instanceof NewsFragment);

        // Switching back is done from the Nepali instance, and that instance restarts again into
        // English.
        shadowOf(nepali).clickMenuItem(R.id.action_english);
        DashboardActivity english = (DashboardActivity) next(nepali);
        assertEquals("Dashboard", english.getSupportActionBar().getTitle().toString());
        assertEquals("Dashboard, Notice, Calendar, Activity Log, More", menuTitles(english, R.id.studentBottomNavigationView));
    }

    /**
     * Checks the shown month, whose BS day 1 is AD {@code first}: blanks up to its weekday, BS and AD
     * days, Saturdays, today and the seed's holiday coloured, and the monthly tab listing exactly the
     * events that touch the month. Returns the AD date of the month's last day.
     */
    private LocalDate checkMonth(LocalDate first) {
        RecyclerView grid = calendar.findViewById(R.id.activity_main_recycler_view);
        // getValue runs Monday=1 … Sunday=7, so % 7 puts Sunday at 0 and gives the blanks of a
        // Sunday-first week. For example, a Wednesday day 1 gets 3 blanks, and with 33 cells the
        // month has 30 days and last = first + 29.
        int blanks = first.getDayOfWeek().getValue() % 7, cells = grid.getAdapter().getItemCount();
        LocalDate last = first.plusDays(cells - blanks - 1);
        // Tab 0 is the monthly tab. Its fragment must ask for exactly the shown month's AD range.
        EventsFragment monthly = events(0);
        assertEquals(first.format(ASKED_DATE) + " to " + last.format(ASKED_DATE),
                monthly.getFromDate() + " to " + monthly.getToDate());
        // The expected titles are the events whose day range overlaps the month, with both ends
        // turned into day offsets from today.
        waitUntil(() -> titles(tab(0)).equals(titles(first.toEpochDay() - today.toEpochDay(),
                last.toEpochDay() - today.toEpochDay())));
        for (int position = 0; position < cells; position++) {
            TextView day = day(grid, position);
            TextView adDay = ((View) day.getParent()).findViewById(R.id.single_item_calendar_txtEngDay);
            LocalDate date = first.plusDays(position - blanks);
            // A day cell shows its BS day number, a space, and the zero-padded AD day of the
            // month. For example, at position blanks + 4 with AD day 7 the cell reads "5 07". In a
            // blank cell both texts are empty, so the trimmed join is "".
            String expected = position < blanks ? "" : (position - blanks + 1) + " " + String.format("%02d", date.getDayOfMonth());
            assertEquals(expected, (day.getText() + " " + adDay.getText()).trim());
            if (position < blanks) continue;
            // Today wins over every other colour. Column 6 of the Sunday-first grid is Saturday,
            // and today + 5 is the seeded holiday; both are red, and other days are black.
            int colour = date.equals(today) ? Color.WHITE
                    : position % 7 == 6 || date.equals(today.plusDays(5)) ? Color.RED : Color.BLACK;
            assertEquals(date + " colour", colour, day.getCurrentTextColor());
        }
        RecyclerView list = tab(0);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            TextView date = cell(list, position).findViewById(R.id.iueDate);
            // Each shown row is matched back to its EVENTS entry through its title's index in the
            // full seed list. This works because the seed titles are all different.
            Object[] event = EVENTS[titles(-1000, 1000).indexOf(titles(tab(0)).get(position))];
            assertEquals("From : " + today.plusDays((int) event[1]).format(ROW_DATE) + " - To: "
                    + today.plusDays((int) event[2]).format(ROW_DATE), date.getText().toString());
            // Only a holiday event's date text may use the red colour.
            assertEquals((boolean) event[3], date.getCurrentTextColor() == app.getColor(R.color.colorRed));
        }
        return last;
    }

    /** The seed's titles of events touching days {@code from} to {@code to} from today. */
    private static List<String> titles(long from, long to) {
        List<String> titles = new ArrayList<>();
        // An event touches the range when its last day is not before from and its first day is not
        // after to. For example, Sports Week (−30 to −28) touches −35..−5 but not −20..10.
        for (Object[] event : EVENTS) if ((int) event[2] >= from && (int) event[1] <= to) titles.add((String) event[0]);
        return titles;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // A list that is missing, hidden or without an adapter counts as empty, so waitUntil
        // conditions can keep polling instead of throwing.
        if (list == null || list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return titles;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++)
            titles.add(((TextView) cell(list, position).findViewById(R.id.iueDetail)).getText().toString());
        return titles;
    }

    private EventsFragment events(int tab) {
        // The pager adapter's getItem is used as the fragment whose view and date range the checks
        // read.
        return (EventsFragment) ((FragmentPagerAdapter) ((ViewPager) calendar.findViewById(R.id.ncEventTabContent))
                .getAdapter()).getItem(tab);
    }

    private RecyclerView tab(int tab) {
        View events = events(tab).getView();
        // This is null while the tab's fragment has no view yet, and titles(RecyclerView) then
        // treats the list as empty.
        return events == null ? null : events.findViewById(R.id.feList);
    }

    private static TextView day(RecyclerView grid, int position) {
        return cell(grid, position).findViewById(R.id.single_item_calendar_txtDay);
    }

    /** The row at {@code position} as the list shows it, bound anew if the list has not laid it out since its last change. */
    @SuppressWarnings("unchecked")
    private static View cell(RecyclerView list, int position) {
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        // A row that the list currently holds is read as it is shown.
        if (shown != null) return shown.itemView;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Otherwise a detached holder is created and bound for the position, so off-screen or not
        // yet laid-out rows can still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String text(int id) {
        return ((TextView) calendar.findViewById(id)).getText().toString();
    }

    private static String menuTitles(DashboardActivity dashboard, int id) {
        View view = dashboard.findViewById(id);
        // The drawer and the bottom bar are different view types, so the menu is taken from
        // whichever one the id finds.
        Menu menu = view instanceof NavigationView ? ((NavigationView) view).getMenu() : ((BottomNavigationView) view).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        // Titles are joined in menu order with ", ", matching the expected strings in the language
        // test.
        return String.join(", ", titles);
    }
}
