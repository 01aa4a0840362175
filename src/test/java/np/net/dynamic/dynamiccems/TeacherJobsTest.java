/*
 * Drives the teacher side of the app under Robolectric, from the dashboard through the mark entry,
 * attendance, complaint, e-library and exam-schedule screens. A test's first call to open logs in
 * as the teacher, and every later call picks a drawer item and returns the fragment placed in the
 * container. The tests then work that screen by filling dialog spinners, typing into fields,
 * tapping list rows, and checking toasts, action-bar titles and started intents. The teacher field
 * is shared by the helpers, so open must run before recreated, tapOnScreen or picked read it. The
 * later tests check the rules the screens enforce: mark limits, CAS maximums, attendance day
 * limits and paper codes.
 */
package np.net.dynamic.dynamiccems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dynamic.school.teacher.castypes.CasTypesFragment;
import np.net.dynamic.dynamiccems.notification.OneSignalNotificationActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.ViewPdfActivity;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DownloadHelper;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity;
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.MarkEntryColl;
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMarkEntryAdapter;
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMarkEntryFragment;
import np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance.ClasswiseAttendanceFragment;
import np.net.dynamic.dynamiccems.ui.teacher.compain.TeacherComposeComplainFragment;
import np.net.dynamic.dynamiccems.ui.teacher.dashboard.TeacherDashBoardFragment;
import np.net.dynamic.dynamiccems.ui.teacher.elibrary.ELibraryDetailFragment;
import np.net.dynamic.dynamiccems.ui.teacher.elibrary.ELibraryTypesFragment;
import np.net.dynamic.dynamiccems.ui.teacher.examattendance.ExamAttendanceChooser;
import np.net.dynamic.dynamiccems.ui.teacher.examattendance.ExamAttendanceFragment;
import np.net.dynamic.dynamiccems.ui.teacher.examschedule.ExamScheduleFragment;
import np.net.dynamic.dynamiccems.utils.WebViewFragment;

/** The teacher's dashboard and its mark, attendance, complaint, e-library and exam-schedule screens, each from a teacher login against the stand-in server. */
public class TeacherJobsTest extends AppTestBase {

    /**
     * Null until the first open in a test. JUnit 4 builds a new instance for each test, so each
     * test logs in once. recreated replaces it with the re-created activity.
     */
    TeacherRootActivity teacher;

    /** Logs in as the teacher (once) and opens a drawer item; returns the screen in the container. */
    Fragment open(int drawerItem) {
        // The login runs only while the field is null, so later opens in the same test reuse the
        // logged-in activity.
        if (teacher == null) teacher = (TeacherRootActivity) loginAs(R.id.teacher_linear, "teacher", "teacher123");
        NavigationView drawer = teacher.findViewById(R.id.teacher_nav_view);
        // The selection listener is called directly with the menu item instead of tapping the
        // drawer. The id must exist in the teacher_nav_view menu.
        teacher.onNavigationItemSelected(drawer.getMenu().findItem(drawerItem));
        frames();
        // Reads the container after frames(), so the fragment transaction started by the selection
        // has already been applied.
        return teacher.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Re-creates the teacher area as the system does on rotation; returns the screen then shown. */
    Fragment recreated() {
        // The returned activity replaces the field, so every later helper reads the new activity's
        // views and fragment manager rather than the destroyed one's.
        teacher = (TeacherRootActivity) recreate(teacher);
        frames();
        return teacher.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The dialog that the screen opened last. */
    static Dialog dialogOf(Fragment host) {
        // The loop keeps overwriting, so when a screen holds several dialog fragments, the one
        // latest in the manager's list wins. A dialog fragment whose getDialog() is null fails the
        // assertion.
        Dialog dialog = null;
        for (Fragment f : host.getChildFragmentManager().getFragments())
            if (f instanceof DialogFragment) dialog = ((DialogFragment) f).getDialog();
        assertNotNull("no dialog open on " + host, dialog);
        return dialog;
    }

    /**
     * Casts to the androidx AlertDialog and clicks its positive button. Any other dialog type
     * would throw ClassCastException here.
     */
    static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
    }

    /**
     * Waits for the spinner's items, then picks one. setSelection(i, false) tells the listener once,
     * as on a device; setSelection(i) told it twice here, and each telling starts a fetch whose late
     * answer refilled the next spinner after the pick that follows.
     */
    static void choose(Spinner spinner, int position) {
        // Spinner items often arrive from a fetch. Waiting until the count passes the index means
        // position 1 needs at least two items before it is set.
        waitUntil(() -> spinner.getCount() > position);
        spinner.setSelection(position, false);
        frames();
    }

    /**
     * The id must name a TextInputLayout. The text is read from its inner EditText.
     */
    static String field(View root, int layoutId) {
        return ((TextInputLayout) root.findViewById(layoutId)).getEditText().getText().toString();
    }

    /**
     * Waits for both an adapter and at least atLeast items. The extra frames() lets the list lay
     * out, so row() can find view holders for those positions.
     */
    static RecyclerView rows(Fragment screen, int id, int atLeast) {
        RecyclerView rows = screen.getView().findViewById(id);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= atLeast);
        frames();
        return rows;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position not laid out, so only rows
     * already on screen can be read this way.
     */
    static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Does the action and waits for the toast. */
    static void toast(String text, Runnable action) {
        // Clearing earlier toasts keeps an older toast with the same text from satisfying the
        // wait.
        ShadowToast.reset();
        action.run();
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError timeout) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    static Fragment page(Fragment dashboard, Class<?> type) {
        // get() throws NoSuchElementException when the pager has not created a page of that type.
        return dashboard.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void dashboardTabsAndDrawer() {
        Fragment dashboard = open(R.id.nav_dashboard);
        assertTrue(dashboard instanceof TeacherDashBoardFragment);
        TabLayout tabs = dashboard.getView().findViewById(R.id.dashboard_tabs);
        // The dashboard has fifteen tabs, and index 8 is the CAS mark entry page used just below.
        assertEquals(15, tabs.getTabCount());
        assertEquals("CAS Mark Entry", tabs.getTabAt(8).getText().toString());
        // A page beside the shown one opens no dialog; the class-test page opens its own once shown.
        ViewPager pager = dashboard.getView().findViewById(R.id.dashboard_viewpager);
        // With ViewPager's default off-screen limit of one page, showing page 9 also builds pages
        // 8 and 10. The CAS page therefore exists but has not been shown, which is why its child
        // manager is checked as empty.
        pager.setCurrentItem(9);
        frames();
        assertEquals("Send Complain", teacher.getSupportActionBar().getTitle());
        assertTrue(page(dashboard, CasTypesFragment.class).getChildFragmentManager().getFragments().isEmpty());
        // Showing page 3 makes the class-test page visible, and it must open its own configuration
        // dialog.
        pager.setCurrentItem(3);
        frames();
        assertNotNull(dialogOf(page(dashboard, ClassTestMarkEntryFragment.class)));

        // items and screens are parallel arrays: drawer item i must put a fragment of class
        // screens[i] into the container.
        int[] items = {R.id.nav_cas_types, R.id.nav_ct_marks_entry, R.id.nav_classWiseAttendance,
                R.id.nav_exam_attendance, R.id.nav_complain, R.id.nav_teacher_eLibrary, R.id.nav_exam_schedule};
        Class<?>[] screens = {CasTypesFragment.class, ClassTestMarkEntryFragment.class, ClasswiseAttendanceFragment.class,
                ExamAttendanceFragment.class, TeacherComposeComplainFragment.class, ELibraryTypesFragment.class,
                ExamScheduleFragment.class};
        for (int i = 0; i < items.length; i++) assertEquals(screens[i], open(items[i]).getClass());
        // The notice item starts an activity instead of replacing the container, so its result is
        // read from the next started intent.
        open(R.id.teacher_notice);
        Intent notices = shadowOf(teacher).getNextStartedActivity();
        assertEquals(OneSignalNotificationActivity.class.getName(), notices.getComponent().getClassName());
        // The default of 0 lets the check tell a missing extra apart from the user id 1 that is
        // expected.
        assertEquals(1, notices.getIntExtra("osnaUserId", 0));
    }

    /** Picks the first class and the second subject in the CAS config dialog; returns the loaded rows. */
    static RecyclerView loadCasStudents(CasTypesFragment cas) {
        // Picks class 0 and subject 1, then asks for the student list. At least four rows are
        // awaited, and row 0 is not a student: the loops start at 1, and four items give three
        // mark entries.
        Dialog config = dialogOf(cas);
        choose(config.findViewById(R.id.spinnerClass), 0);
        choose(config.findViewById(R.id.spinnerSubject), 1);
        config.findViewById(R.id.btn_student_list).performClick();
        return rows(cas, R.id.casStudentRecycler, 4);
    }

    @Test
    public void casMarkEntry() {
        CasTypesFragment cas = (CasTypesFragment) open(R.id.nav_cas_types);
        RecyclerView rows = loadCasStudents(cas);
        RecyclerView names = cas.getView().findViewById(R.id.student_name_list_recycler);
        // The student names sit in a separate list. Its row 1 lines up with row 1 of the marks
        // list.
        assertEquals("Aarav Shrestha", ((TextView) row(names, 1).findViewById(R.id.cas_student_name_content)).getText());
        // Each student gets one box per CAS type; the second type (Project Work, up to 10) is ticked.
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            LinearLayout boxes = row(rows, i).findViewById(R.id.checkbox_linear);
            // Three check boxes per row, one per CAS type. Box index 1 is the second type, which
            // is sent as type id 2.
            assertEquals(3, boxes.getChildCount());
            ((CheckBox) boxes.getChildAt(1)).setChecked(true);
            // Rows can lie outside the visible area, so the confirm button is brought on screen
            // and tapped through real touch events rather than performClick.
            tapOnScreen(row(rows, i).findViewById(R.id.add_student_row));
        }
        toast("CAS marks saved.", () -> cas.getView().findViewById(R.id.cas_floatingActionButton).performClick());
        // Saving keeps the rows on screen, and one entry per confirmed student (three) stays in
        // the list that was sent.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(3, cas.getMarkEntryCollList().size());
        // Each sent entry must equal (its student, type 2, true, 10.0). Ten is the maximum of the
        // ticked type, so ticking gives the full mark.
        for (MarkEntryColl sent : cas.getMarkEntryCollList()) assertEquals(new MarkEntryColl(sent.getStudentId(), 2, true, 10.0), sent);
    }

    /** Leaving the app and coming back keeps the class and the marks entered; no new class dialog opens. */
    @Test
    public void casMarksStayWhenTheAppIsLeftAndResumed() {
        CasTypesFragment cas = (CasTypesFragment) open(R.id.nav_cas_types);
        RecyclerView rows = loadCasStudents(cas);
        ((CheckBox) ((LinearLayout) row(rows, 1).findViewById(R.id.checkbox_linear)).getChildAt(1)).setChecked(true);
        tapOnScreen(row(rows, 1).findViewById(R.id.add_student_row));
        // The subtitle and the count of dialog fragments are taken before pausing, so after resume
        // the test can prove that the class choice survived and no extra dialog was added.
        CharSequence subtitle = teacher.getSupportActionBar().getSubtitle();
        long dialogs = cas.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count();
        // The controller for the teacher activity drives onPause and then onResume on the same
        // instance, without re-creating it.
        controllers.get(teacher).pause().resume();
        frames();
        assertEquals(dialogs, cas.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count());
        // Only row 1 was confirmed, so one entry must remain after resume.
        assertEquals(1, cas.getMarkEntryCollList().size());
        assertEquals(subtitle, teacher.getSupportActionBar().getSubtitle());
    }

    /** Brings the view onto the screen as a user's swipe would, checks that it lies within it, and taps it there. */
    void tapOnScreen(View view) {
        // immediate=true asks the parents to scroll at once, so the whole view rectangle becomes
        // visible before its position is measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frames();
        View screen = teacher.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Fails with the x position when any edge of the view falls outside the decor view after
        // scrolling.
        assertTrue("off the screen at x " + at[0], at[0] >= 0 && at[0] + view.getWidth() <= screen.getWidth()
                && at[1] >= 0 && at[1] + view.getHeight() <= screen.getHeight());
        // Taps the centre: a view at x 100 with width 40 gets x 120.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events go to the decor view, so hit testing walks the real hierarchy as a finger
        // would. The up event follows 50 ms after the down.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    @Test
    public void classTestMarkEntry() {
        Fragment test = open(R.id.nav_ct_marks_entry);
        Dialog config = dialogOf(test);
        choose(config.findViewById(R.id.spinner2), 0);
        choose(config.findViewById(R.id.spinner3), 0);
        // Full mark 20 and pass mark 8 for the theory paper. The row values below are checked
        // against the full mark.
        type(config.getWindow().getDecorView(), R.id.textInputLayout3, "20");
        type(config.getWindow().getDecorView(), R.id.textInputLayout5, "8");
        // button9 confirms the configuration and starts loading the students.
        config.findViewById(R.id.button9).performClick();
        RecyclerView rows = rows(test, R.id.recycler_view, 3);
        // The three typed values cover a normal mark, one above the full mark, and an empty field.
        String[] typed = {"15", "25", ""};
        for (int i = 0; i < 3; i++) ((TextView) row(rows, i).findViewById(R.id.ictrTh)).setText(typed[i]);
        ClassTestMarkEntryAdapter marks = (ClassTestMarkEntryAdapter) rows.getAdapter();
        assertEquals(15, marks.getAll().get(0).getMarksHolder().getThObtained());
        // 25 is above the full mark of 20, so the holder keeps 20. The empty third field becomes
        // 0.
        assertEquals(20, marks.getAll().get(1).getMarksHolder().getThObtained());
        assertEquals(0, marks.getAll().get(2).getMarksHolder().getThObtained());
        // The server refuses marks above the full mark.
        toast("Class test marks saved.", () -> test.getView().findViewById(R.id.btnSubmitMarks).performClick());
    }

    /** Chooses class 6 A and the first terminal exam, and waits for the rows. */
    static RecyclerView chooseClass(Fragment attendance) {
        // imageView33 opens the class and exam chooser dialog on the attendance screen.
        attendance.getView().findViewById(R.id.imageView33).performClick();
        frames();
        Dialog chooser = dialogOf(attendance);
        choose(chooser.findViewById(R.id.eacdClass), 0);
        choose(chooser.findViewById(R.id.eacdExamType), 0);
        // Accepting the chooser loads the students, and at least three rows are awaited.
        ok(chooser);
        return rows(attendance, R.id.recycler_view, 3);
    }

    static void setWorkingDays(Fragment attendance, String days) {
        // Typing alone does not apply the working days. The send editor action does, and it opens
        // a confirmation dialog that ok() accepts.
        type(attendance.getView(), R.id.textInputLayout9, days);
        ((TextInputLayout) attendance.getView().findViewById(R.id.textInputLayout9)).getEditText()
                .onEditorAction(EditorInfo.IME_ACTION_SEND);
        frames();
        ok(dialogOf(attendance));
    }

    @Test
    public void classWiseExamAttendance() {
        Fragment attendance = open(R.id.nav_classWiseAttendance);
        RecyclerView rows = chooseClass(attendance);
        assertFalse(field(row(rows, 0), R.id.fca_txtPresentDays).isEmpty());
        // The target is five above the current count. With 20 shown, days is 25, and saving it
        // must show that value when the screen is opened again.
        int days = Integer.parseInt(field(attendance.getView(), R.id.textInputLayout9)) + 5;
        setWorkingDays(attendance, String.valueOf(days));
        // Changing the working days resets each student's present days to 0.
        assertEquals("0", field(row(rows, 0), R.id.fca_txtPresentDays));
        // Absent days typed, the check mark works out the present days.
        for (int i = 0; i < 3; i++) {
            // Rows 0, 1 and 2 get 1, 2 and 3 absent days. The check mark then computes present
            // days as days minus absent, so row 1 shows days − 2.
            type(row(rows, i), R.id.fca_txtAbsentDays, String.valueOf(i + 1));
            row(rows, i).findViewById(R.id.imageView34).performClick();
            frames();
        }
        assertEquals(String.valueOf(days - 2), field(row(rows, 1), R.id.fca_txtPresentDays));
        // imageView27 sends the whole sheet to the server.
        toast("Attendance saved.", () -> attendance.getView().findViewById(R.id.imageView27).performClick());

        // A fresh screen shows what the server stored.
        Fragment reopened = open(R.id.nav_classWiseAttendance);
        RecyclerView again = chooseClass(reopened);
        // A new screen loaded from the server shows the saved working days. Row 2 shows 3 absent
        // and days − 3 present.
        assertEquals(String.valueOf(days), field(reopened.getView(), R.id.textInputLayout9));
        assertEquals(String.valueOf(days - 3), field(row(again, 2), R.id.fca_txtPresentDays));
        assertEquals("3", field(row(again, 2), R.id.fca_txtAbsentDays));

        // Re-created by the system, the screen closes the reset question that it can't answer.
        type(reopened.getView(), R.id.textInputLayout9, String.valueOf(days + 1));
        ((TextInputLayout) reopened.getView().findViewById(R.id.textInputLayout9)).getEditText()
                .onEditorAction(EditorInfo.IME_ACTION_SEND);
        frames();
        // dialogOf asserts that the reset question is open before the re-creation.
        dialogOf(reopened);
        // After re-creation, no dialog fragment may remain on the new screen.
        assertTrue(recreated().getChildFragmentManager().getFragments().stream().noneMatch(DialogFragment.class::isInstance));
    }

    /** Opens the chooser and picks class 6 A, the subject at the given place, the paper and the first exam. */
    static Dialog chooseSubject(Fragment attendance, int subject, String paper) {
        // eafShowChooser opens the exam-attendance chooser dialog.
        attendance.getView().findViewById(R.id.eafShowChooser).performClick();
        frames();
        Dialog chooser = dialogOf(attendance);
        Spinner papers = chooser.findViewById(R.id.eacdPaperType);
        choose(chooser.findViewById(R.id.eacdClass), 0);
        // The first subject picks itself; its papers must not come after the chosen one's.
        waitUntil(() -> papers.getCount() > 0);
        choose(chooser.findViewById(R.id.eacdSubjectType), subject);
        // Waiting until the last paper equals the asked code, for example "PR", shows that the
        // paper list now belongs to the chosen subject and not to the first one.
        waitUntil(() -> paper.equals(papers.getItemAtPosition(papers.getCount() - 1)));
        // The paper wanted is expected last in the list, so the last position is picked.
        choose(papers, papers.getCount() - 1);
        choose(chooser.findViewById(R.id.eacdExamType), 0);
        return chooser;
    }

    @Test
    public void examAttendanceBySubjectAndPaper() {
        Fragment chosen = open(R.id.nav_exam_attendance);
        // Subject 2 with its practical paper. Accepting the chooser loads at least three students.
        ok(chooseSubject(chosen, 2, "PR"));
        RecyclerView loaded = rows(chosen, R.id.recycler_view, 3);
        // Row i is given card i: theory for row 0, practical for row 1, and both for row 2.
        int[] cards = {R.id.sieaTheoryCard, R.id.sieaPracticalCard, R.id.sieaBothCard};
        for (int i = 0; i < 3; i++) {
            row(loaded, i).findViewById(cards[i]).performClick();
            frames();
        }
        // Re-created by the system before the submit, the screen still sends the choices.
        Fragment attendance = recreated();
        RecyclerView rows = rows(attendance, R.id.recycler_view, 3);
        attendance.getView().findViewById(R.id.eafSubmitAttendance).performClick();
        // The submit confirmation is read through the platform shadow, since dialogOf only finds
        // dialog fragments.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success is checked as text shown in the window rather than as a toast.
        waitUntil(() -> shows(teacher.getWindow().getDecorView(), "Exam attendance saved."));

        // The bulk choice marks every student for grading on screen.
        ((android.widget.RadioButton) attendance.getView().findViewById(R.id.radioBtnGrading)).setChecked(true);
        frames();
        // Ticking the grading radio button must move every row to its grading card.
        for (int i = 0; i < 3; i++) assertTrue(picked(row(rows, i), R.id.sieaGradingCard));
        // Loaded again, the saved choices come back.
        ok(chooseSubject(attendance, 2, "PR"));
        // Waits until row 0 shows its saved choice again, so the reload is done before all three
        // rows are asserted.
        waitUntil(() -> picked(row(rows, 0), cards[0]));
        for (int i = 0; i < 3; i++) assertTrue(picked(row(rows, i), cards[i]));
    }

    /** True when the row's card is the chosen one (its label turns white). */
    boolean picked(View row, int card) {
        // The card's first child is its label, and a white label marks the chosen card.
        TextView label = (TextView) ((ViewGroup) row.findViewById(card)).getChildAt(0);
        return label.getCurrentTextColor() == teacher.getColor(R.color.colorWhite);
    }

    @Test
    public void complaint() {
        Fragment complaint = open(R.id.nav_complain);
        View form = complaint.getView();
        type(form, R.id.tccfMessage, "The projector in room 4 is broken.");
        // Sending with the title empty must put an error on the title field.
        form.findViewById(R.id.tccfSend).performClick();
        assertNotNull(((TextInputLayout) form.findViewById(R.id.tccfTitle)).getError());
        type(form, R.id.tccfTitle, "Projector");
        toast("Complain sent successfully.", () -> form.findViewById(R.id.tccfSend).performClick());
        // A successful send clears the message and leaves the send button enabled for the next
        // complaint.
        assertEquals("", field(form, R.id.tccfMessage));
        assertTrue(form.findViewById(R.id.tccfSend).isEnabled());
    }

    @Test
    public void eLibrary() {
        Fragment types = open(R.id.nav_teacher_eLibrary);
        // At least two library types are awaited, and row 1 must be the video type.
        RecyclerView typeRows = rows(types, R.id.eLibrary_types_recycler, 2);
        assertTrue(shows(row(typeRows, 1), "Videos"));
        row(typeRows, 0).performClick();
        frames();
        // Tapping a type replaces the container with its detail screen, whose title names the
        // chosen type.
        Fragment books = teacher.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(books instanceof ELibraryDetailFragment);
        CharSequence type = teacher.getSupportActionBar().getTitle();
        assertFalse(type.toString().isEmpty());
        // Re-created by the system, the screen shows the same library type and its title.
        books = recreated();
        assertEquals(type, teacher.getSupportActionBar().getTitle());
        RecyclerView items = rows(books, R.id.eLibrary_types_recycler, 2);
        assertTrue(shows(row(items, 0), "English Grammar Basics"));

        // View and watch open the content page and the video page.
        String[] links = {"files/content/elibrary-1.html", "files/content/video-grammar.html"};
        int[] actions = {R.id.textView103, R.id.textView105};
        for (int i = 0; i < 2; i++) {
            row(items, 0).findViewById(actions[i]).performClick();
            frames();
            Fragment page = teacher.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(page instanceof WebViewFragment);
            assertTrue(page.getArguments().getString("link").endsWith(links[i]));
            // Popping returns to the detail list. Its rows are looked up again because the back
            // navigation may have rebuilt them.
            teacher.getSupportFragmentManager().popBackStackImmediate();
            items = rows(books, R.id.eLibrary_types_recycler, 2);
        }
        // items is reassigned in the loop, so this copy is what the lambda below can capture.
        RecyclerView list = items;
        toast("Download complete.", () -> row(list, 0).findViewById(R.id.textView101).performClick());
        // The download must leave a non-empty file at the location the helper gives for that name
        // and folder.
        assertTrue(new File(DownloadHelper.INSTANCE.getDownloadLocation("english-grammar.pdf", "eLibrary")).length() > 0);
        // On the PDF row, textView102 starts the PDF viewer with the file's uri instead of
        // downloading.
        row(list, 0).findViewById(R.id.textView102).performClick();
        Intent pdf = shadowOf(teacher).getNextStartedActivity();
        assertEquals(ViewPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("uri").endsWith("files/elibrary/english-grammar.pdf"));

        // A picture is fetched on the first preview and opened from storage on the next.
        toast("Download complete.", () -> row(list, 1).findViewById(R.id.textView102).performClick());
        row(list, 1).findViewById(R.id.textView102).performClick();
        // This intent is started from the application rather than from the activity, so it is read
        // from the application's shadow.
        Intent picture = shadowOf(teacher.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, picture.getAction());
        assertTrue(picture.getData().toString().endsWith("plant-cell.png"));
    }

    @Test
    public void examSchedule() {
        Fragment schedule = open(R.id.nav_exam_schedule);
        // The schedule has exactly four rows, and row 2 is the Science paper with its time range.
        RecyclerView rows = rows(schedule, R.id.recycler_view, 4);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("First Terminal Examination", teacher.getSupportActionBar().getTitle());
        assertTrue(shows(row(rows, 2), "Science"));
        assertTrue(shows(row(rows, 2), "10:00 AM - 12:30 PM"));
    }

    // ---- rules the jobs rest on

    /** Picks class 6 A and a subject; types theory full and pass, practical full and pass marks (null: not asked). */
    static RecyclerView configureClassTest(Fragment test, int subject, String... marks) {
        // marks holds four values in the order theory full, theory pass, practical full, practical
        // pass. A null value means the field must be hidden.
        Dialog config = dialogOf(test);
        choose(config.findViewById(R.id.spinner2), 0);
        choose(config.findViewById(R.id.spinner3), subject);
        int[] fields = {R.id.textInputLayout3, R.id.textInputLayout5, R.id.textInputLayout4, R.id.textInputLayout6};
        for (int i = 0; i < fields.length; i++) {
            View field = config.findViewById(fields[i]);
            // Each field's visibility must match whether a mark was given. With null, null, "50",
            // "20", both theory fields must be gone.
            assertEquals(marks[i] != null, field.getVisibility() == View.VISIBLE);
            if (marks[i] != null) type(config.getWindow().getDecorView(), fields[i], marks[i]);
        }
        config.findViewById(R.id.button9).performClick();
        frames();
        // A valid configuration closes the dialog before the student rows load.
        assertFalse(config.isShowing());
        return rows(test, R.id.recycler_view, 3);
    }

    @Test
    public void classTestMarksAreClampedByPaperType() {
        Fragment test = open(R.id.nav_ct_marks_entry);
        // Science has theory and practical papers; each mark stops at its own full mark.
        RecyclerView rows = configureClassTest(test, 2, "20", "8", "10", "4");
        ((TextView) row(rows, 0).findViewById(R.id.ictrTh)).setText("30");
        ((TextView) row(rows, 0).findViewById(R.id.ictrPr)).setText("12");
        ClassTestMarkEntryAdapter marks = (ClassTestMarkEntryAdapter) rows.getAdapter();
        // Row 0 typed 30 and 12, and each is held at its own paper's full mark: 20 and 10.
        assertEquals(20, marks.getAll().get(0).getMarksHolder().getThObtained());
        assertEquals(10, marks.getAll().get(0).getMarksHolder().getPrObtained());

        // Computer is practical only: no theory marks are asked for, and the practical ones are enough.
        test.getView().findViewById(R.id.btnChangeClass).performClick();
        frames();
        rows = configureClassTest(test, 3, null, null, "50", "20");
        // With no theory paper, the theory input of each row is gone.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.textInputLayout).getVisibility());
        ((TextView) row(rows, 0).findViewById(R.id.ictrPr)).setText("45");
        // Read through the adapter reference taken for Science.
        assertEquals(45, marks.getAll().get(0).getMarksHolder().getPrObtained());

        // Moral Education is graded: no marks at all, a grade per student.
        test.getView().findViewById(R.id.btnChangeClass).performClick();
        frames();
        rows = configureClassTest(test, 4, null, null, null, null);
        // A graded subject shows a grade field on each row, and the holder stores the typed text
        // as the grade.
        TextInputLayout grade = row(rows, 0).findViewById(R.id.ictr_grade);
        assertEquals(View.VISIBLE, grade.getVisibility());
        grade.getEditText().setText("A+");
        assertEquals("A+", marks.getAll().get(0).getMarksHolder().getGrade());
    }

    @Test
    public void casMarkIsTheChosenTypesMaximum() {
        CasTypesFragment cas = (CasTypesFragment) open(R.id.nav_cas_types);
        Dialog config = dialogOf(cas);
        // Only the class is chosen here, and the subject spinner is left as loaded.
        choose(config.findViewById(R.id.spinnerClass), 0);
        config.findViewById(R.id.btn_student_list).performClick();
        RecyclerView rows = rows(cas, R.id.casStudentRecycler, 4);
        LinearLayout boxes = row(rows, 1).findViewById(R.id.checkbox_linear);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        ((CheckBox) boxes.getChildAt(2)).setChecked(true);
        row(rows, 1).findViewById(R.id.add_student_row).performClick();
        frames();
        // Ticking types 2 and 3 gives one entry per type, each carrying that type's maximum: 10.0
        // and 5.0.
        assertEquals(java.util.List.of(new MarkEntryColl(1, 2, true, 10.0), new MarkEntryColl(1, 3, true, 5.0)),
                cas.getMarkEntryCollList());
        // Unticked again, the type is no longer sent.
        boxes = row(rows, 1).findViewById(R.id.checkbox_linear);
        ((CheckBox) boxes.getChildAt(2)).setChecked(false);
        row(rows, 1).findViewById(R.id.add_student_row).performClick();
        frames();
        // Confirming again with box 2 cleared leaves only the type 2 entry.
        assertEquals(java.util.List.of(new MarkEntryColl(1, 2, true, 10.0)), cas.getMarkEntryCollList());
        // Nothing is sent while some student's row is not confirmed.
        toast("Every students mark not checked",
                () -> cas.getView().findViewById(R.id.cas_floatingActionButton).performClick());
    }

    @Test
    public void attendanceDaysStayWithinWorkingDays() {
        Fragment attendance = open(R.id.nav_classWiseAttendance);
        RecyclerView rows = chooseClass(attendance);
        int days = Integer.parseInt(field(attendance.getView(), R.id.textInputLayout9));
        View third = row(rows, 2);
        // An absent count above the working days is held at the working days. With 20 days, typing
        // 50 shows 20.
        type(third, R.id.fca_txtAbsentDays, String.valueOf(days + 30));
        assertEquals(String.valueOf(days), field(third, R.id.fca_txtAbsentDays));
        type(third, R.id.fca_txtAbsentDays, String.valueOf(days - 2));
        // Absent days − 2 plus present 5 exceeds the working days by 3, so both fields return to 0
        // and the present field shows an error.
        type(third, R.id.fca_txtPresentDays, "5");
        assertEquals("0", field(third, R.id.fca_txtAbsentDays));
        assertEquals("0", field(third, R.id.fca_txtPresentDays));
        assertNotNull(((TextInputLayout) third.findViewById(R.id.fca_txtPresentDays)).getEditText().getError());
        // No working days, nothing sent.
        type(attendance.getView(), R.id.textInputLayout9, "0");
        ShadowToast.reset();
        attendance.getView().findViewById(R.id.imageView27).performClick();
        frames();
        assertNotNull(((TextInputLayout) attendance.getView().findViewById(R.id.textInputLayout9)).getError());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void examAttendancePaperCodes() {
        Fragment attendance = open(R.id.nav_exam_attendance);
        String[] papers = {"PR", "GRADE"};
        // subjects, papers and codes are parallel: subject 2 with "PR" must send code 2, and
        // subject 4 with "GRADE" must send code 4.
        int[] subjects = {2, 4}, codes = {2, 4};
        for (int i = 0; i < 2; i++) {
            Dialog chooser = chooseSubject(attendance, subjects[i], papers[i]);
            // The one-element array lets the lambda record the paper code it receives.
            int[] sent = new int[1];
            ((ExamAttendanceChooser) attendance.getChildFragmentManager().getFragments().get(0))
                    .setOnSelectionCompleteListener(params -> sent[0] = params.getPaperTpe());
            // Accepting the chooser calls the listener set above with the chosen parameters.
            ok(chooser);
            assertEquals(codes[i], sent[0]);
        }
    }
}
