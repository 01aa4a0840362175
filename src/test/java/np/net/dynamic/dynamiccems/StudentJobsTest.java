/*
 * Logs in as a student from the launcher and drives the student root activity's screens, checking
 * each against the server's data, then checks the rules those screens keep. student() must come
 * first, since every helper reads the `root` field it sets. Screens open through drawer() or
 * tile(), which idle the main looper and return the view of the fragment in the container.
 * Attendance helpers step month by month with step(), waiting for a new adapter each time, and
 * locate days by grid position in the seed month. Some tests change stored preferences after login
 * to switch the student, user or server address before opening a screen.
 */
package np.net.dynamic.dynamiccems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DateTime;
import np.net.dynamic.dynamiccems.ui.student.StudentRootActivity;
import np.net.dynamic.dynamiccems.ui.student.attendance.StudentAttendanceFragment;
import np.net.dynamic.dynamiccems.ui.student.feeDetails.monthlyFeeDetails.StudentMonthlyFeeDetailsFragment;
import np.net.dynamic.dynamiccems.ui.student.profile.StudentProfileActivity;
import np.net.dynamic.dynamiccems.utils.NepaliMonth;
import np.net.dynamic.dynamiccems.utils.Pref;

/**
 * The student's screens, each from a student login on the launcher against the stand-in server,
 * then the rules they rest on.
 */
public class StudentJobsTest extends AppTestBase {

    /**
     * The logged-in student's root activity; student() sets it and every helper reads it.
     */
    StudentRootActivity root;

    StudentRootActivity student() {
        // Logs in through the launcher's student choice with the seeded student credentials; the
        // cast holds only if the login lands on the student root.
        return root = (StudentRootActivity) loginAs(R.id.student_linear, "student", "student123");
    }

    /** Taps a drawer item and returns the screen it shows. */
    View drawer(int itemId) {
        NavigationView navigation = root.findViewById(R.id.navigation_view);
        // Calls the selection handler directly with the menu item, without opening the drawer.
        root.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        idle();
        return screen().getView();
    }

    /** Taps the dashboard tile at this position and returns the screen it shows. */
    View tile(int position) {
        // Clicks the dashboard tile's item view; tile positions follow the dashboard's menu order,
        // so 0 is Attendance.
        row(root.findViewById(R.id.sdf_menu), position).performClick();
        idle();
        return screen().getView();
    }

    Fragment screen() {
        // Student screens are swapped into the container view, so this is the page opened last.
        return root.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static View row(RecyclerView list, int position) {
        // Unlike the informatics helper this does not scroll, so the position must already be laid
        // out or the holder lookup returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** Whether a shown TextView under this view has exactly this text (e.g. a snackbar's). */
    static boolean showsVisibly(View view, String text) {
        // isShown needs this view and all its ancestors visible, so hidden text does not count;
        // the match is exact, so leading spaces matter.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        // Searches children depth first and stops at the first match.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (showsVisibly(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    boolean showsMessage(String text) {
        // Searches the whole content view, where snackbars and inline messages are drawn.
        return showsVisibly(root.findViewById(android.R.id.content), text);
    }

    /** Taps prev or next and waits for the month's attendance to replace the grid. */
    static void step(View screen, int buttonId) {
        RecyclerView grid = screen.findViewById(R.id.activity_main_recycler_view);
        // The click asks for the new month; its rows arrive later in a fresh adapter.
        screen.findViewById(buttonId).performClick();
        // Captured right after the click, this is the adapter still showing the previous month.
        RecyclerView.Adapter<?> empty = grid.getAdapter();
        // Waiting for a different adapter object ensures the month label and cells read next
        // belong to the month just loaded.
        waitUntil(() -> grid.getAdapter() != empty);
    }

    /** Steps back to the server's seed month, BS 2081/4 (Shrawan, from Tuesday 16 July 2024). */
    static RecyclerView seedMonth(View screen) {
        // The label is the month name, a space, and the year run through englishToUnicode, the
        // same form the screen shows.
        String seedMonth = NepaliMonth.getNepaliMonth(4) + " " + DateTime.englishToUnicode("2081");
        while (!text(screen, R.id.activity_main_month).equals(seedMonth)) step(screen, R.id.activity_main_prev);
        return screen.findViewById(R.id.activity_main_recycler_view);
    }

    /** The cell of this day of the seed month, which starts on a Tuesday (two blank cells first). */
    static View day(RecyclerView grid, int day) {
        // The first cell is position 0, so day 1 is at position 2 and day 27 at 28.
        return row(grid, 1 + day);
    }

    static int background(View view) {
        // Throws a ClassCastException if the cell's background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void dashboardShowsNameAndTilesAndDrawerOpenScreens() {
        student();
        RecyclerView tiles = root.findViewById(R.id.sdf_menu);

        assertEquals("Aarav Shrestha", text(screen().getView(), R.id.sdf_name));
        // Ten tiles, with Attendance first; tapping it must open the attendance fragment.
        assertEquals(10, tiles.getAdapter().getItemCount());
        assertEquals("Attendance", text(tiles, 0, R.id.im_title));
        tile(0);
        assertTrue(screen() instanceof StudentAttendanceFragment);
        drawer(R.id.student_nav_fee_details);
        assertEquals("Fee Details", root.getSupportActionBar().getTitle());
    }

    @Test
    public void profileShowsTheStoredLogin() {
        student();
        // The profile button starts a separate activity, which next(root) returns.
        root.findViewById(R.id.sdf_btn_profile).performClick();
        Activity profile = next(root);
        RecyclerView rows = profile.findViewById(R.id.as_recyclerView);

        assertTrue(profile instanceof StudentProfileActivity);
        assertEquals("Aarav Shrestha", profile.getTitle().toString());
        // Row 1 holds the address and row 4 the father's contact, with its title and value in one
        // row.
        assertEquals("Baneshwor, Kathmandu", text(rows, 1, R.id.pi_value));
        assertEquals("Father's Contact", text(rows, 4, R.id.pi_title));
        assertEquals("9851000011", text(rows, 4, R.id.pi_value));
    }

    @Test
    public void attendanceShowsTheSeedMonthColouredWithChartAndRemarks() {
        student();
        View screen = drawer(R.id.student_nav_attendance);
        RecyclerView grid = seedMonth(screen);
        View day1 = day(grid, 1), day4 = day(grid, 4);

        // A cell shows both the Nepali day and the English day; Nepali day 1 is English 16 here.
        assertEquals("1", text(day1, R.id.single_item_calendar_txtDay));
        assertEquals("16", text(day1, R.id.single_item_calendar_txtEngDay));
        assertEquals(root.getColor(R.color.present), background(day1));
        assertEquals(root.getColor(R.color.absent), background(day4));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.piechart).getVisibility());
        // Clicking an absent day opens a dialog with that day's remarks.
        day4.performClick();
        idle();
        assertEquals("Fever", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.al_remarks_textView)).getText().toString());

        // The next month has no records, so the chart is hidden.
        step(screen, R.id.activity_main_next);
        assertEquals(NepaliMonth.getNepaliMonth(5) + " " + DateTime.englishToUnicode("2081"), text(screen, R.id.activity_main_month));
        assertEquals(View.GONE, screen.findViewById(R.id.piechart).getVisibility());
    }

    @Test
    public void homeworkListsTheClassHomeworkAndDetailIsNotAvailable() {
        student();
        View screen = drawer(R.id.student_nav_homework);
        RecyclerView list = screen.findViewById(R.id.student_homework_list_rv);
        // The list becomes visible once homework has loaded; the extra idle lets its rows be laid
        // out.
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        idle();
        int fractions = 0;
        while (!text(list, fractions, R.id.item_homework_row_chapter).equals("Fractions")) fractions++;

        assertEquals("Mathematics", text(list, fractions, R.id.item_homework_row_subject));
        assertEquals("41", text(list, fractions, R.id.item_homework_row_page));
        assertEquals(View.GONE, screen.findViewById(R.id.student_hm_pb).getVisibility());
        // The detail button shows a message instead of opening a page.
        row(list, fractions).findViewById(R.id.ihrDetail).performClick();
        idle();
        assertTrue(showsMessage("Not available at the moment"));
    }

    @Test
    public void dailyScheduleShowsItsViewModelRows() {
        student();
        // Tile 2 opens the daily schedule, whose three rows come from its view model.
        RecyclerView list = tile(2).findViewById(R.id.sdsf_recycler_view);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("English", text(list, 0, R.id.dsr_subject_name));
        assertEquals("Ram Sharma", text(list, 0, R.id.dsr_teacher_name));
        assertEquals("2", text(list, 1, R.id.dsr_period));
    }

    @Test
    public void examRoutineShowsItsViewModelRows() {
        student();
        RecyclerView list = drawer(R.id.student_nav_exam_routine).findViewById(R.id.serf_recycler_view);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Practical", text(list, 2, R.id.ierr_subject_type));
        assertEquals("2081-06-23", text(list, 2, R.id.ierr_nepali_date));
    }

    @Test
    public void feeDetailsRowOpensMonthlyFeeDetails() {
        student();
        RecyclerView fees = drawer(R.id.student_nav_fee_details).findViewById(R.id.sfdf_recycler_view);

        assertEquals("Shrawan 2081", text(fees, 0, R.id.ifdr_fee_till));
        assertEquals("2000", text(fees, 0, R.id.ifdr_due_amount));
        // Clicking a fee row opens the monthly breakdown.
        row(fees, 1).performClick();
        idle();
        assertTrue(screen() instanceof StudentMonthlyFeeDetailsFragment);
        RecyclerView months = screen().getView().findViewById(R.id.smfdf_recycler_view);
        assertEquals("500", text(months, 1, R.id.imfdr_due_amount));
        assertEquals("Received on 03 Jestha, 2081", text(months, 1, R.id.imfdr_received_details));
    }

    @Test
    public void reportCardButtonShowsTheEmptyLayoutUntilAnExamIsPicked() {
        student();
        View screen = drawer(R.id.student_nav_report_card);
        View button = screen.findViewById(R.id.btn_view_pdf_report_card), empty = screen.findViewById(R.id.empty_layout);
        Spinner exams = screen.findViewById(R.id.frc_examType);

        assertEquals(2, exams.getCount());
        // Before an exam is picked, the button hides itself and shows the empty layout.
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Choosing the exam at index 1 brings the button back and hides the empty layout.
        exams.setSelection(1);
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void marksObtainedOffersOnlyThePrompt() {
        student();
        View screen = tile(5);
        Spinner exams = screen.findViewById(R.id.omfExamType);

        // With no exams from the server, the spinner holds only its prompt and no marks adapter is
        // set.
        assertEquals(1, exams.getCount());
        assertEquals("-select exam type-", exams.getItemAtPosition(0));
        assertNull(((RecyclerView) screen.findViewById(R.id.omfMarks)).getAdapter());
    }

    @Test
    public void remarksListsTheServersRemarks() {
        student();
        View screen = drawer(R.id.student_nav_my_remarks);
        RecyclerView list = screen.findViewById(R.id.student_remarks_rv);
        // Rows arrive from the server; the wait is on exactly two, then an idle lets them lay out.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idle();

        assertEquals("Discipline", text(list, 0, R.id.item_remarks_received_row_title));
        assertEquals("Won the 100 m race in the sports week.", text(list, 1, R.id.item_remarks_received_row_body));
        assertEquals("2081-04-28", text(list, 1, R.id.item_remarks_received_row_date));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void eLibraryRowsSayNotAvailable() {
        student();
        RecyclerView list = drawer(R.id.student_nav_eLibrary).findViewById(R.id.sef_recycler_view);

        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Dictionaries", text(list, 0, R.id.item_elibrary_row_subject_name));
        row(list, 0).performClick();
        idle();
        // The message has a leading space, and showsVisibly matches exactly, so the shown text
        // starts with that space.
        assertTrue(showsMessage(" not available at the moment."));
    }

    @Test
    public void complaintIsSent() {
        student();
        View screen = drawer(R.id.student_nav_complain);
        ((TextInputLayout) screen.findViewById(R.id.acf_til_title)).getEditText().setText("Bus late");
        ((TextInputLayout) screen.findViewById(R.id.acf_til_message)).getEditText().setText("The bus came at 10.");
        // The success message is shown after the server's reply, hence the wait.
        screen.findViewById(R.id.acf_send).performClick();

        waitUntil(() -> showsMessage("Added successfully."));
    }

    @Test
    public void downloadsListTheMaterials() {
        student();
        RecyclerView list = drawer(R.id.student_nav_downloads).findViewById(R.id.fragment_download_materials_material_list);

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("English Books", text(list, 0, R.id.item_download_material_row_title));
        assertEquals("29 Bhadra, 2075", text(list, 0, R.id.item_download_material_row_date));
    }

    // ---- rules

    /** On 17 December 2026, Poush 2083 began the day before: stepping English months skipped Kartik. */
    @Test
    public void attendanceStepsOneNepaliMonthAtATimeAndMarksTodayOnReturn() {
        // Calendar is mocked for the whole try block and restored when the block closes, so the
        // login and the screen see the same fixed day.
        try (MockedStatic<Calendar> clock = clockAt(2026, 12, 17)) {
            student();
            View screen = drawer(R.id.student_nav_attendance);
            RecyclerView grid = screen.findViewById(R.id.activity_main_recycler_view);
            // Frames are run first, so the cells have a real measured width to compare after
            // stepping.
            frames();
            int width = row(grid, 0).getWidth();
            List<String> shown = new ArrayList<>();
            // Three steps back then three forward should return to the starting month.
            for (int button : new int[]{R.id.activity_main_prev, R.id.activity_main_prev, R.id.activity_main_prev,
                    R.id.activity_main_next, R.id.activity_main_next, R.id.activity_main_next}) {
                step(screen, button);
                shown.add(text(screen, R.id.activity_main_month));
            }
            List<String> months = new ArrayList<>();
            // Starting from month 9 the labels run 8, 7, 6 and back to 7, 8, 9, all in year 2083.
            for (int month : new int[]{8, 7, 6, 7, 8, 9}) months.add(NepaliMonth.getNepaliMonth(month) + " " + DateTime.englishToUnicode("2083"));
            assertEquals(months, shown);
            frames();
            // Cell width must be unchanged after stepping, so the grid still lays out seven
            // columns the same way.
            assertEquals(width, row(grid, 0).getWidth());
            // Poush 1 is a Wednesday: three blank cells, then today, Poush 2, marked.
            assertEquals("2", text(row(grid, 4), R.id.single_item_calendar_txtDay));
            // Today's cell is marked in the primary colour once the screen comes back to the
            // current month.
            assertEquals(root.getColor(R.color.colorPrimary), background(row(grid, 4)));
        }
    }

    /** Rohan (student 5) was present 23 days and on leave on day 27 of the seed month, never absent or late. */
    @Test
    public void attendanceColoursAndCountsGoByTypeWhenTypesAreMissing() {
        student();
        // Switches the student after login, so the attendance screen asks for student 5's records.
        new Pref(app).saveInt("student_id", 5);
        View screen = drawer(R.id.student_nav_attendance);
        RecyclerView grid = seedMonth(screen);
        // The pie's first dataset holds one slice per attendance type found.
        PieDataSet slices = ((PieChart) screen.findViewById(R.id.piechart)).getData().getDataSetByIndex(0);

        // Only two slices: types with no days get no slice.
        assertEquals(2, slices.getEntryCount());
        assertEquals(23f, slices.getEntryForIndex(0).getY(), 0);
        assertEquals(1f, slices.getEntryForIndex(1).getY(), 0);
        // Slice 0 is the present count and slice 1 the leave count; each is checked by its RGB
        // colour.
        assertEquals(Color.rgb(100, 221, 23), slices.getColor(0));
        assertEquals(Color.rgb(255, 127, 80), slices.getColor(1));
        assertEquals(root.getColor(R.color.leave), background(day(grid, 27)));
        // A day with no record keeps the white background.
        assertEquals(root.getColor(R.color.colorWhite), background(day(grid, 26)));
    }

    @Test
    public void complaintRefusesEmptyFieldsAndShowsAServerError() {
        student();
        View screen = drawer(R.id.student_nav_complain);
        TextInputLayout title = screen.findViewById(R.id.acf_til_title), message = screen.findViewById(R.id.acf_til_message);
        // A title of spaces only counts as empty, so the title gets an error and the message none.
        title.getEditText().setText("  ");
        message.getEditText().setText("The bus came at 10.");
        screen.findViewById(R.id.acf_send).performClick();
        assertEquals("Invalid title.", title.getError());
        assertNull(message.getError());

        title.getEditText().setText("Bus late");
        message.getEditText().setText("");
        screen.findViewById(R.id.acf_send).performClick();
        assertNull(title.getError());
        // Each send sets or clears both errors, so the title's earlier error is gone now.
        assertEquals("Invalid complain message.", message.getError());
        idle();
        // A refused send never reaches the server, so no success message appears.
        assertFalse(showsMessage("Added successfully."));

        // Adding a path the server lacks makes the send fail with a 404, which the screen shows as
        // its message.
        new Pref(app).saveString(ObjServiceGenerator.BASE_URL_KEY, ObjServiceGenerator.getBaseUrl() + "missing/");
        message.getEditText().setText("The bus came at 10.");
        screen.findViewById(R.id.acf_send).performClick();
        waitUntil(() -> showsMessage("404 : Not Found"));
    }

    /** A student without homework or remarks sees the empty layouts, and no progress bar is left spinning. */
    @Test
    public void emptyHomeworkAndRemarksListsShowTheEmptyLayout() {
        student();
        // User 0 and student 5 have no homework or remarks on the server, as the empty layouts
        // expected below show.
        new Pref(app).saveInt("user_id", 0);
        new Pref(app).saveInt("student_id", 5);
        View homework = drawer(R.id.student_nav_homework);
        waitUntil(() -> homework.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // The progress bar must be hidden once the empty result arrives.
        assertEquals(View.GONE, homework.findViewById(R.id.student_hm_pb).getVisibility());

        View remarks = drawer(R.id.student_nav_my_remarks);
        waitUntil(() -> remarks.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, remarks.findViewById(R.id.student_remarks_rv).getVisibility());
    }

    /** With the server out of reach, the homework and remarks screens stay up. */
    @Test
    public void homeworkAndRemarksOutlastAnUnreachableServer() throws Exception {
        student();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Failures on background threads reach the default handler, which here collects them
        // instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            // The base URL is set before the screens open, so both requests go to an address that
            // does not answer.
            new Pref(app).saveString(ObjServiceGenerator.BASE_URL_KEY, "http://127.0.0.1:1/api/");
            drawer(R.id.student_nav_homework);
            drawer(R.id.student_nav_my_remarks);
            // One real second lets the failing calls finish on their threads before the main
            // looper runs their results.
            Thread.sleep(1000);
            idle();
            assertEquals(List.of(), crashes);
        } finally {
            // The previous handler is put back even if an assert fails, so later tests keep the
            // normal behaviour.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
