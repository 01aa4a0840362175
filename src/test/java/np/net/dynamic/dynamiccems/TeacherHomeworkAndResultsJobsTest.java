/*
 * End-to-end tests that log in as a teacher, drive the teacher screens through their views and
 * dialogs, and check both what the screens show and what the server stored. Each test reaches a
 * screen through open(), which logs in on first use and then switches the drawer item. Dialogs are
 * reached through latest(), and lists through rows() and row(), which wait for the data to arrive.
 * post() calls the server directly, so a test can compare the stored records with what was
 * entered. The only shared state is the teacher field, which recreated() replaces; JUnit 4 makes a
 * new instance for each test, so each test logs in afresh.
 */
package np.net.dynamic.dynamiccems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import np.net.dynamic.dynamiccems.ui.MyDownloadsActivity;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity;
import np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwMarkerActivity;
import np.net.dynamic.dynamiccems.ui.teacher.marksentry.StudentListForMarkEntryModel;
import np.net.dynamic.dynamiccems.ui.teacher.marksentry.TeacherMarksEntryAdapter;
import np.net.dynamic.dynamiccems.ui.teacher.marksentry.TeacherMarksEntryViewHolder;
import np.net.dynamic.dynamiccems.ui.teacher.studentattendance.StudentAttendanceFragment;
import np.net.dynamic.dynamiccems.utils.Pref;

/** The teacher's homework, marks, profile and result screens and the password change, from a teacher login; then their rules. */
public class TeacherHomeworkAndResultsJobsTest extends AppTestBase {

    /**
     * The teacher area of the current test: null until the first open(), and replaced by
     * recreated(), so screen() always reads the fragment of the activity now shown.
     */
    TeacherRootActivity teacher;

    /** Logs in (once), taps a drawer item and returns the screen shown. */
    View open(int drawerItem) {
        // Only the first call logs in; later calls reuse the same activity and only switch the
        // drawer item.
        if (teacher == null) teacher = (TeacherRootActivity) loginAs(R.id.teacher_linear, "teacher", "teacher123");
        // Calls the activity's drawer handler directly with the menu item, as a tap in the drawer
        // would.
        teacher.onNavigationItemSelected(((NavigationView) teacher.findViewById(R.id.teacher_nav_view)).getMenu().findItem(drawerItem));
        frames();
        return screen().getView();
    }

    Fragment screen() {
        // The fragment in the container is the screen the drawer last put there.
        return teacher.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Re-creates the teacher area as the system does on rotation; returns the screen then shown. */
    View recreated() {
        // Keeps the new activity, because the old one is destroyed and its views are no longer
        // shown.
        teacher = (TeacherRootActivity) recreate(teacher);
        frames();
        return screen().getView();
    }

    static void tap(View view) {
        view.performClick();
        frames();
    }

    static View latest() {
        // Fails with a null pointer if no dialog has been shown yet, so callers use it only after
        // something opened one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void ok(View dialog) {
        // button1 is the positive button of an alert dialog, so this confirms whichever dialog is
        // passed.
        tap(find(dialog, android.R.id.button1));
    }

    static void pickItem(View dialog, int position) {
        // Clicks the row of the first list in the dialog; in a multi-choice list this toggles the
        // item's check.
        shadowOf((ListView) find(dialog, ListView.class)).performItemClick(position);
        frames();
    }

    /** Picks the item; setSelection(i, false) tells the listener once, as on a device. */
    static void choose(Spinner spinner, String text) {
        // Waits for the list to load, that is, for more than one entry; then every entry with
        // equal text is selected, so the last match wins and an absent text selects nothing.
        waitUntil(() -> spinner.getCount() > 1);
        for (int i = 0; i < spinner.getCount(); i++)
            if (text.equals(spinner.getItemAtPosition(i).toString())) spinner.setSelection(i, false);
        frames();
    }

    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month - 1, day);
        ok(latest());
    }

    /** The first view under root with the id, of the class or showing the text. */
    static View find(View root, Object what) {
        // An Integer matches the view id through boxing, a Class matches any instance, and a
        // String matches the text of any TextView, buttons included. The three kinds never equal
        // one another, so the checks cannot clash.
        if (what.equals(root.getId()) || what instanceof Class && ((Class<?>) what).isInstance(root)
                || root instanceof TextView && what.equals(((TextView) root).getText().toString())) return root;
        // Searches depth first in child order, so the first match is the one nearest the top of
        // the tree.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null) return found;
            }
        return null;
    }

    static RecyclerView rows(View screen, int id, int atLeast) {
        RecyclerView rows = screen.findViewById(id);
        // Waits for at least, not exactly, that many rows, so later checks must wait for any exact
        // count themselves.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= atLeast);
        frames();
        return rows;
    }

    static View row(RecyclerView rows, int position) {
        // The list only has holders for laid-out positions, so it is scrolled first; otherwise the
        // lookup below returns null.
        rows.scrollToPosition(position);
        frames();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(RecyclerView rows, int id) {
        List<String> found = new ArrayList<>();
        // Scrolls through every position, so items off screen are read too; the texts come back in
        // adapter order.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) found.add(text(row(rows, i), id));
        return found;
    }

    static String toastAfter(Runnable action) {
        // Clears earlier toasts, so the wait below ends only on one shown by this action.
        ShadowToast.reset();
        action.run();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    String server() {
        // The stored base URL ends in "api/"; removing it gives the server root, to which file
        // paths such as "files/homework/..." are relative.
        return Pref.getInstance().getString(ObjServiceGenerator.BASE_URL_KEY).replace("api/", "");
    }

    String post(String call) throws Exception {
        HttpURLConnection request = (HttpURLConnection) new URL(server() + "api/" + call).openConnection();
        request.setRequestMethod("POST");
        // Sends a POST with no body and reads the whole reply as a string; an error status makes
        // getInputStream throw, which fails the test.
        return new String(request.getInputStream().readAllBytes());
    }

    /** The AD day of a BS date "yyyy-MM-dd". */
    static LocalDate ad(String bs) {
        // "2081-05-12" splits into year, month and day; text that is not three numbers throws here
        // or in parseInt.
        String[] parts = bs.split("-");
        Date day = new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI).nepToEngDate(
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        // The Date is turned into a calendar day in the system zone, so it compares with
        // LocalDate.now().
        return day.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The files handed to the downloads screen. */
    List<String> downloads() {
        // Takes the next started activity off the queue, so each call sees a different start.
        Intent downloads = shadowOf(teacher).getNextStartedActivity();
        assertEquals(MyDownloadsActivity.class.getName(), downloads.getComponent().getClassName());
        return downloads.getStringArrayListExtra("data");
    }

    /** A picked document: a content URI with a type. */
    Uri document(String name) {
        // Builds a content URI through the app's file provider for a name under the files
        // directory.
        Uri uri = FileProvider.getUriForFile(app, "np.net.dynamic.dynamiccems.provider", new File(app.getFilesDir(), name));
        // The stream is filled with the name's bytes, so reading "one.txt" back from the server
        // gives the text "one.txt".
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(name.getBytes()));
        return uri;
    }

    /** The dashboard's assign-homework tab (tab 1), classes loaded; tab 0 is the student attendance page. */
    View assignHomeworkTab() {
        Fragment dashboard = screen();
        // Checks that the pager's first child is the attendance page before moving to tab 1.
        assertTrue(dashboard.getChildFragmentManager().getFragments().get(0) instanceof StudentAttendanceFragment);
        ((ViewPager) dashboard.getView().findViewById(R.id.dashboard_viewpager)).setCurrentItem(1);
        frames();
        View form = dashboard.getChildFragmentManager().getFragments().get(1).getView();
        // Taps the class spinner again on each try, until the dialog it opens lists 3 entries: the
        // prompt and two classes. The last dialog stays open for the caller to pick from.
        waitUntil(() -> {
            form.findViewById(R.id.fragment_home_work_spinnerClass).performClick();
            return ((ListView) find(latest(), ListView.class)).getCount() == 3;
        });
        return form;
    }

    @Test
    public void assignHomeworkToTwoClassesWithAttachmentsAndReadItBack() throws Exception {
        open(R.id.nav_dashboard);
        View form = assignHomeworkTab();
        // Entry 0 of the class check list is its prompt.
        View classes = latest();
        // Picks positions 1 and 2, the two classes, which the list later shows as "Six, Seven".
        pickItem(classes, 1);
        pickItem(classes, 2);
        ok(classes);
        choose(form.findViewById(R.id.fragment_home_work_spinnerSubjectName), "English");
        choose(form.findViewById(R.id.fragment_home_work_spinnerHomeWorkType), "Project Work");
        type(form, R.id.fragment_home_work_editTextChapterName, "Nouns");
        type(form, R.id.fragment_home_work_editTextPageNumber, "77");
        type(form, R.id.fragment_home_work_editTextTitle, "Find the nouns");
        type(form, R.id.fragment_home_work_editContent, "Underline every noun.");
        // May 1 to May 6, 2031; the read-back below relies on these days.
        pickDate(form.findViewById(R.id.fragment_home_work_editTextFromDate), 2031, 5, 1);
        pickDate(form.findViewById(R.id.fragment_home_work_editTextTODate), 2031, 5, 6);
        // The document option asks for storage, then opens the system's picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // text is no picture, as on a device
        tap(form.findViewById(R.id.fhwOptionChooser));
        ok(latest());
        // The picker's intent is needed to send the picked files back as that request's result.
        Intent picker = shadowOf(teacher).getNextStartedActivityForResult().intent;
        // Two documents in one ClipData form a multi-pick result, which leads to two attachments.
        ClipData picked = ClipData.newRawUri("", document("one.txt"));
        picked.addItem(new ClipData.Item(document("two.txt")));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(teacher).receiveResult(picker, Activity.RESULT_OK, result);
        // Waits until the path label contains "2", the number of documents picked.
        waitUntil(() -> text(form, R.id.fragment_home_work_txtPath).contains("2"));
        tap(form.findViewById(R.id.fragment_home_work_btnSend));
        // Sending asks for confirmation first; confirming it leads to the success toast.
        assertEquals("Homework Assigned Successfully", toastAfter(() -> ok(latest())));

        // Read back: the homework list over the days it starts on.
        View list = open(R.id.nav_homework_list);
        RecyclerView rows = rows(list, R.id.rv_homework_list, 2);
        tap(list.findViewById(R.id.fab_pick_date));
        View range = latest();
        ((DatePicker) range.findViewById(R.id.drpFrom)).updateDate(2031, 4, 1);
        ((DatePicker) range.findViewById(R.id.drpTo)).updateDate(2031, 4, 2);
        ok(range);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(List.of("English", "Class: Six, Seven", "Homework Type: Project Work"), List.of(text(row(rows, 0), R.id.tv_subject_name),
                text(row(rows, 0), R.id.tv_class_name), text(row(rows, 0), R.id.tv_homework_type)));
        // Asks the server directly, to check that the due day May 6 was stored as it was picked.
        assertTrue(post("Teacher/HomeWorkList?EmployeeId=1&dateFrom=2031-5-1&dateTo=2031-5-1").contains("\"ToDate\":\"2031-05-06T"));
        tap(row(rows, 0));
        View details = latest();
        assertEquals("Nouns", text(details, R.id.tv_chapter_homework_details));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        details.findViewById(R.id.btn_download_attachment_homework_details).performClick();
        List<String> sent = downloads();
        // Sorted so that the stored names "0.txt" and "1.txt" line up with the order "one.txt",
        // "two.txt".
        sent.sort(null);
        for (int i = 0; i < 2; i++) {
            assertTrue(sent.get(i).endsWith("/" + i + ".txt"));
            // Each attachment, fetched from the server root, holds the bytes document() gave it.
            assertEquals(List.of("one.txt", "two.txt").get(i), new String(new URL(server() + sent.get(i)).openStream().readAllBytes()));
        }
    }

    @Test
    public void homeworkListFiltersThenSubmissionsAndTheirDownloads() {
        View list = open(R.id.nav_homework_list);
        RecyclerView rows = rows(list, R.id.rv_homework_list, 2);
        // One week by default; the poem set 20 days ago needs the one-month filter.
        assertFalse(texts(rows, R.id.tv_homework_type).contains("Homework Type: Project Work"));
        list.findViewById(R.id.filter).performClick();
        // Item 1 of the filter list is the one-month filter.
        pickItem(latest(), 1);
        ok(latest());
        waitUntil(() -> texts(rows, R.id.tv_homework_type).contains("Homework Type: Project Work"));
        // indexOf gives -1 if no row has that type, and row() then fails, so the type must be in
        // the list.
        View homework = row(rows, texts(rows, R.id.tv_homework_type).indexOf("Homework Type: Home Work"));
        // Its dates are in BS, the AD ones the server holds: given yesterday, due in two days.
        assertEquals(LocalDate.now().plusDays(2), ad(text(homework, R.id.tv_due_date_in_bs).replace("Due Date: ", "")));
        tap(homework);
        View details = latest();
        assertEquals("Chapter 3", text(details, R.id.tv_chapter_homework_details));
        assertEquals(LocalDate.now().plusDays(2), ad(text(details, R.id.tv_due_date_homework_details)));
        tap(details.findViewById(R.id.btn_view_submit_list_homework_details));
        // The submit list replaces the screen, so it is looked up from the current fragment.
        RecyclerView students = rows(screen().getView(), R.id.rv_homework_submit_list, 1);
        // Finds the student by name, not by position, since the server's order is not fixed here.
        View sneha = row(students, texts(students, R.id.tv_student_name_homework_submit).indexOf("Sneha Gurung"));
        assertEquals("Roll No.: 2", text(sneha, R.id.tv_roll_number_homework_submit));
        // The submission is dated today, so its BS date converts to LocalDate.now().
        assertEquals(LocalDate.now(), ad(text(sneha, R.id.tv_submitted_date_in_bs).replace("Submitted Date: ", "")));
        tap(sneha);
        View submitted = latest();
        assertEquals("Completed", text(submitted, R.id.tv_remarks_homework_submit));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        submitted.findViewById(R.id.btn_download_attachment_homework_submit_details).performClick();
        // The downloads screen gets the path of the stored answer file, relative to the server.
        assertEquals(List.of("files/homework/1/answer-2.png"), downloads());
    }

    @Test
    public void homeworkCheckerSendsEachStudentsStatusForThePickedDate() throws Exception {
        View checker = open(R.id.nav_all_pending_homework);
        choose(checker.findViewById(R.id.sp_select_class), "Six A");
        choose(checker.findViewById(R.id.sp_select_subject), "English");
        RecyclerView students = rows(checker, R.id.recycler_view, 3);
        // Everyone incomplete, then Aarav (row 0) complete and Bibek (row 2) not done.
        checker.findViewById(R.id.faph_incomplete).performClick();
        // Row 0 gets the present action and row 2 the leave action; row 1 keeps the status set by
        // the incomplete button.
        row(students, 0).findViewById(R.id.single_item_student_attendance_actions_present).performClick();
        row(students, 2).findViewById(R.id.single_item_student_attendance_actions_leave).performClick();
        // January 15, 2025, which the read-back below asks for as "2025-Jan-15".
        pickDate(checker.findViewById(R.id.fab_pick_date), 2025, 1, 15);
        checker.findViewById(R.id.fab_submit).performClick();
        // Submitting opens a confirmation, and the tap on YES sends the statuses.
        tap(find(latest(), "YES"));
        waitUntil(() -> find(checker.getRootView(), "Homework checked.") != null);
        List<Integer> stored = new ArrayList<>();
        for (JsonElement student : JsonParser.parseString(post("Teacher/GetStudentListForHomeWorkChecker?ClassId=1&SectionId=1&Subjectid=1&forDate=2025-Jan-15")).getAsJsonArray())
            stored.add(student.getAsJsonObject().get("AttendanceType").getAsInt());
        // In row order, the present, incomplete and leave actions are stored as 1, 2 and 3.
        assertEquals(List.of(1, 2, 3), stored);

        // A save that can't reach the server says so.
        new Pref(app).saveString(ObjServiceGenerator.BASE_URL_KEY, "http://127.0.0.1:1/api/");
        checker.findViewById(R.id.fab_submit).performClick();
        tap(find(latest(), "YES"));
        waitUntil(() -> find(checker.getRootView(), "Something wrong") != null);
    }

    /** Before a student list is loaded, submit sends nothing, also after the summary was looked at. */
    @Test
    public void homeworkCheckerSubmitsNothingBeforeAListIsLoaded() {
        View checker = open(R.id.nav_all_pending_homework);
        // Waits for the classes to load, but no class or subject is chosen, so no student list is
        // loaded.
        waitUntil(() -> ((Spinner) checker.findViewById(R.id.sp_select_class)).getCount() > 1);
        tap(checker.findViewById(R.id.faph_show_homework_detail));
        tap(find(latest(), "OK"));
        tap(checker.findViewById(R.id.fab_submit));
        // Submitting opened no new dialog, so the latest is still the dismissed summary, which has
        // no YES button.
        assertNull(find(latest(), "YES"));
    }

    /** Starts a stroke on the view; returns the paint it is drawn with. */
    static Paint stroke(View view) {
        // The stroke runs from (10, 10) to (60, 80).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 80, 0));
        Canvas canvas = new Canvas();
        // Drawn after the move and before the up, so the stroke in progress is on the canvas.
        view.draw(canvas);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 80, 0));
        // The shadow canvas records each path drawn with its paint, and index 0 is the first.
        return shadowOf(canvas).getDrawnPathPaint(0);
    }

    @Test
    public void markUpAHomeworkImageWithEachToolAndColour() {
        HwMarkerActivity marker = (HwMarkerActivity) start(new Intent(app, HwMarkerActivity.class)
                .putExtra("KEY.url", server() + "files/homework/1/answer-2.png"));
        ImageView image = marker.findViewById(R.id.home_work_img);
        waitUntil(() -> image.getDrawable() != null);
        // The size bar, its text and the model follow each other through data binding.
        SeekBar bar = marker.findViewById(R.id.seekBar);
        View screen = marker.getWindow().getDecorView();
        // The default size is 16 in both the label and the bar.
        assertEquals("16 16", text(screen, R.id.currentSize) + " " + bar.getProgress());
        bar.setProgress(40);
        // Lets the binding update the label and the model after the bar moves.
        idle();
        assertEquals("40 40", text(screen, R.id.currentSize) + " " + marker.getUi().getSize());
        // Changing the model must move the bar back, so the binding runs in both directions.
        marker.getUi().setSize(12);
        idle();
        assertEquals("12 12", text(screen, R.id.currentSize) + " " + bar.getProgress());
        marker.findViewById(R.id.color_picker).performClick();
        ((ViewGroup) ((ViewGroup) latest().findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(1).performClick(); // red
        marker.findViewById(R.id.pencil).performClick();
        Paint pencil = stroke(image);
        assertEquals(Color.RED, pencil.getColor());
        // The pencil draws 8 wide while the chosen size is 12.
        assertEquals(8, pencil.getStrokeWidth(), 0);
        marker.findViewById(R.id.h_lighter).performClick();
        Paint highlighter = stroke(image);
        // The highlighter keeps the red's RGB with alpha 0x33 in place of 0xFF, and its width is
        // the chosen size of 12.
        assertEquals(0x33FF0000, highlighter.getColor());
        assertEquals(12, highlighter.getStrokeWidth(), 0);
        assertNull(highlighter.getXfermode());
        marker.findViewById(R.id.eraser).performClick();
        // Only the eraser paints with a transfer mode; the highlighter's is null.
        assertTrue(stroke(image).getXfermode() instanceof PorterDuffXfermode);
    }

    @Test
    public void marksTypedPerStudentAreSavedAndReadBack() {
        View marks = open(R.id.nav_marks_entry);
        choose(marks.findViewById(R.id.fragment_teacher_marks_entry_spinnerClass), "Six A");
        choose(marks.findViewById(R.id.fragment_teacher_marks_entry_spinnerSubject), "English");
        choose(marks.findViewById(R.id.fragment_teacher_marks_entry_spinnerExamType), "Final Examination");
        // The student list loads only on this button, after class, subject and exam type are
        // chosen.
        marks.findViewById(R.id.fragment_teacher_marks_entry_btnStudentLList).performClick();
        RecyclerView students = rows(marks, R.id.recycler_view, 3);
        // Types 45, 56 and 67 into rows 0, 1 and 2 (45 + 11 × i).
        for (int i = 0; i < 3; i++) type(row(students, i), R.id.et_theory_marks, String.valueOf(45 + 11 * i));
        marks.findViewById(R.id.fab_submit).performClick();
        ok(latest());
        waitUntil(() -> find(marks.getRootView(), "Marks saved.") != null);
        // Asked again, the server answers with the marks sent.
        marks.findViewById(R.id.fragment_teacher_marks_entry_btnStudentLList).performClick();
        // The server sends the marks back as decimals, so 45 reads as "45.0".
        waitUntil(() -> texts(students, R.id.et_theory_marks).equals(List.of("45.0", "56.0", "67.0")));
        assertEquals(List.of("Aarav Shrestha", "Sneha Gurung", "Bibek Thapa"), texts(students, R.id.tv_name));
    }

    @Test
    public void pendingHomeworkSubmissionWithRemarksAndType() throws Exception {
        View pending = open(R.id.nav_pending_homework);
        tap(pending.findViewById(R.id.fphShowOptions));
        View options = latest();
        // The first class and its first subject: Six A, English.
        waitUntil(() -> ((Spinner) options.findViewById(R.id.eacdSubjectType)).getCount() > 0);
        ok(options);
        RecyclerView homeworks = rows(pending, R.id.fphHomeowrkList, 1);
        // Opens the homework titled "Reading practice" by finding its row by title.
        tap(row(homeworks, texts(homeworks, R.id.iphHomeworkTitle).indexOf("Reading practice")));
        // Re-created by the system, the screen loads the same homework's students.
        View detail = recreated();
        RecyclerView students = rows(detail, R.id.phdfStudentList, 2);
        int bibek = texts(students, R.id.iphsStudentName).indexOf("Bibek Thapa");
        pickDate(detail.findViewById(R.id.phdfChooseDate), 2025, 2, 3);
        // The toggle opens a list of submission types.
        tap(row(students, bibek).findViewById(R.id.iphsHomeworkSubmissionToggle));
        pickItem(latest(), 1); // Incomplete
        tap(row(students, bibek).findViewById(R.id.iphsRoot));
        // Tapping the row opens the remarks dialog, and OK keeps the remarks.
        type(latest(), R.id.driRemarks, "Late but fine");
        ok(latest());
        // The count before submitting, so the wait below can see the submitted student leave the
        // list.
        int before = students.getAdapter().getItemCount();
        detail.findViewById(R.id.phdfSubmit).performClick();
        waitUntil(() -> find(detail.getRootView(), "Homework submitted successfully.") != null);
        // Rows are read only once the list has been refreshed, not while it is being laid out.
        waitUntil(() -> students.getAdapter().getItemCount() < before);
        assertFalse(texts(students, R.id.iphsStudentName).contains("Bibek Thapa"));
        JsonObject stored = null;
        // If no stored record has that name, stored stays null and the next line fails.
        for (JsonElement done : JsonParser.parseString(post("Teacher/HomeWorkSummitList?TranId=1")).getAsJsonArray())
            if (done.getAsJsonObject().get("Name").getAsString().equals("Bibek Thapa")) stored = done.getAsJsonObject();
        assertEquals("Late but fine", stored.get("Remarks").getAsString());
        // "Incomplete" was item 1 of the list and is stored as type 2.
        assertEquals(2, stored.get("SummitType").getAsInt());
        // The submission date is the one picked, February 3, 2025, stored as an AD date.
        assertTrue(stored.get("SummitDateAD").getAsString().startsWith("2025-02-03"));
    }

    /** The subject list is longer than the class list; a subject far down it, then another, can be picked. */
    @Test
    public void pendingHomeworkOptionsTakeAnySubjectOfTheClass() {
        View pending = open(R.id.nav_pending_homework);
        tap(pending.findViewById(R.id.fphShowOptions));
        View options = latest();
        // Picks one subject, then another, so a changed choice must replace the first.
        choose(options.findViewById(R.id.eacdSubjectType), "Science");
        choose(options.findViewById(R.id.eacdSubjectType), "Mathematics");
        ok(options);
        RecyclerView homeworks = rows(pending, R.id.fphHomeowrkList, 1);
        assertEquals(List.of("Exercise 5.2"), texts(homeworks, R.id.iphHomeworkTitle));
    }

    @Test
    public void personalProfileFromTheStoredLogin() {
        // Opens the profile and reads the first row of its list.
        View row = row(rows(open(R.id.nav_personal_profile), R.id.recycler_view, 1), 0);
        assertEquals("Ram Prasad Sharma", text(row, R.id.single_item_teacher_profile_txtName_value));
        assertEquals("ram.sharma@sunrise-school.example", text(row, R.id.single_item_teacher_profile_txtEmail_value));
        // The date of birth is shown as day, short month, a comma and the year.
        assertEquals("12 Mar, 1985", text(row, R.id.single_item_teacher_profile_txtDOB_value));
    }

    @Test
    public void resultSummarySearchBottomSheetThenOneStudentsMarks() {
        View summary = open(R.id.nav_result_summary);
        // Opening the summary shows the selection dialog without any tap.
        View selection = latest();
        choose(selection.findViewById(R.id.isfSelectClass), "Six - A");
        choose(selection.findViewById(R.id.isfExaminationType), "First Terminal Examination");
        ok(selection);
        RecyclerView students = rows(summary, R.id.recycler_view, 3);
        ((SearchView) ((Toolbar) teacher.findViewById(R.id.teacher_toolbar)).getMenu().findItem(R.id.action_search).getActionView()).setQuery("sne", false);
        frames();
        assertEquals(List.of("Sneha Gurung"), texts(students, R.id.ftrs_name));
        tap(row(students, 0).findViewById(R.id.ftrs_moreInfo));
        View sheet = latest();
        // The total 272 is the sum of the four subject marks read back below: 85 + 72 + 75 + 40.
        assertEquals(List.of("272", "77.71", "2", "Pass"), List.of(text(sheet, R.id.rsbs_obtainMarks),
                text(sheet, R.id.rsbs_obtainPercentage), text(sheet, R.id.rsbs_rankinClass), text(sheet, R.id.rsbs_result)));
        // The sheet is closed before the card is tapped, so the card tap reaches the row.
        ShadowDialog.getLatestDialog().dismiss();
        tap(row(students, 0).findViewById(R.id.ftrs_cardView));
        // Re-created by the system, the screen shows the same student's marks.
        RecyclerView subjects = rows(recreated(), R.id.recycler_view, 2);
        // Row 0 of the subject list is its "Marks" header, so the four marks follow it.
        assertEquals(List.of("Marks", "85", "72", "75", "40"), texts(subjects, R.id.student_result_marks));
    }

    @Test
    public void resultSummaryShowsEitherTheRowsOrTheEmptyLayout() {
        View summary = open(R.id.nav_result_summary);
        RecyclerView students = summary.findViewById(R.id.recycler_view);
        View empty = summary.findViewById(R.id.empty_layout);
        // Six A has first terminal results, Seven A none.
        String[] classes = {"Six - A", "Seven - A", "Six - A"};
        for (int i = 0; i < classes.length; i++) {
            // The first selection dialog opens by itself; the later ones are opened with the
            // floating button.
            if (i > 0) tap(summary.findViewById(R.id.ftrs_floatingActionButton));
            View selection = latest();
            choose(selection.findViewById(R.id.isfSelectClass), classes[i]);
            choose(selection.findViewById(R.id.isfExaminationType), "First Terminal Examination");
            ok(selection);
            // The progress bar is gone once the class's results or the empty answer have arrived.
            waitUntil(() -> summary.findViewById(R.id.progressbar).getVisibility() == View.GONE);
            // Only the second pass, Seven - A, has no results.
            boolean results = i != 1;
            // isShown also needs every parent to be visible, so each pass checks that exactly one
            // of the list and the empty layout is on screen.
            assertEquals(results, students.isShown());
            assertEquals(!results, empty.isShown());
        }
    }

    @Test
    public void changedPasswordMustMatchAndTheOldOneNoLongerLogsIn() throws Exception {
        open(R.id.nav_personal_change_password);
        try {
            View dialog = latest();
            type(dialog, R.id.tilCurrentPassword, "teacher123");
            type(dialog, R.id.tilNewPassword, "new456");
            type(dialog, R.id.tilConfirmNewPassword, "new457");
            dialog.findViewById(R.id.cpfChangePassword).performClick();
            // A confirmation that differs from the new password shows an error on the confirm
            // field and changes nothing.
            assertEquals(teacher.getString(R.string.error_password_do_not_match),
                    ((TextInputLayout) dialog.findViewById(R.id.tilConfirmNewPassword)).getError().toString());
            type(dialog, R.id.tilConfirmNewPassword, "new456");
            assertEquals("Password changed successfully.", toastAfter(() -> dialog.findViewById(R.id.cpfChangePassword).performClick()));
            open(R.id.nav_logout);
            // After logout, the old password is refused with a toast.
            assertEquals("Username and password do not match", toastAfter(() -> login(R.id.teacher_linear, "teacher", "teacher123")));
            assertTrue(loginAs(R.id.teacher_linear, "teacher", "new456") instanceof TeacherRootActivity);
        } finally {
            // Sets the server password back to "teacher123", even when an assertion fails, because
            // the other tests log in with it.
            post("Teacher/UpdatePwd?EmployeeId=1&OldPwd=new456&NewPwd=teacher123");
        }
    }

    @Test
    public void homeworkFormFetchesThePickedClassSubjectsAndRefusesMissingText() {
        open(R.id.nav_dashboard);
        View form = assignHomeworkTab();
        // Position 2 is the second class, picked alone.
        pickItem(latest(), 2); // Seven A alone: its two subjects, not Six A's five
        ok(latest());
        Spinner subjects = form.findViewById(R.id.fragment_home_work_spinnerSubjectName);
        choose(subjects, "Mathematics");
        // The count of 3 is the two subjects of that class plus one further entry.
        assertEquals(3, subjects.getCount());
        choose(form.findViewById(R.id.fragment_home_work_spinnerHomeWorkType), "Class Work");
        View send = form.findViewById(R.id.fragment_home_work_btnSend);
        // The checks come in order: a missing chapter or title is reported first, then a missing
        // page number.
        assertEquals("Please provide the chapter or title", toastAfter(send::performClick));
        type(form, R.id.fragment_home_work_editTextChapterName, "Sets");
        assertEquals("Please provide the page number", toastAfter(send::performClick));
    }

    @Test
    public void typedMarksStayWithTheirStudentAndOverFullMarksAreInvalid() {
        List<StudentListForMarkEntryModel> students = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            StudentListForMarkEntryModel student = new StudentListForMarkEntryModel();
            // Each student gets paper type 1 and setFTH(100), the limit that 120 exceeds below.
            student.setPaperType(1);
            student.setFTH(100);
            students.add(student);
        }
        TeacherMarksEntryAdapter adapter = new TeacherMarksEntryAdapter(app, students);
        // One row view, shown for one student, then reused for the other.
        TeacherMarksEntryViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        type(holder.itemView, R.id.et_theory_marks, "40");
        adapter.onBindViewHolder(holder, 1);
        // Typed after the rebind, 120 goes to student 1 only, and student 0 keeps its 40.
        type(holder.itemView, R.id.et_theory_marks, "120");
        assertEquals("40.0", students.get(0).getObtTH());
        assertTrue(students.get(0).isTheoryMarksValid());
        assertFalse(students.get(1).isTheoryMarksValid());
        // The error is set on the holder's field at the time the over-limit mark is typed.
        assertEquals("Cannot be greater than full marks.", holder.etTheoryMarks.getError().toString());
        // A mark typed and then deleted is not sent.
        adapter.onBindViewHolder(holder, 0);
        type(holder.itemView, R.id.et_theory_marks, "");
        // Clearing the field leaves an empty mark, not the earlier 40.
        assertEquals("", students.get(0).getObtTH());
    }
}
