/*
 * End-to-end Robolectric tests of the main jobs of each role. They cover admin counters and
 * charts, the teacher and student notification logs, the activity log, drawer login, push routing,
 * attachment downloads, password change, the Nepali date picker and the quit dialog. The tests log
 * in through loginAs and then act on the activity it returns, following each new activity through
 * next. Login state and the server base URL sit in the shared preferences file that prefs() reads,
 * so what one step stores affects later launches. The static helpers push, changePasswordDialog,
 * item and texts are also used by CommonRulesTest.
 */
package np.net.dynamic.dynamiccems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import np.net.dynamic.dynamiccems.notification.AppNotificationOpenHandler;
import np.net.dynamic.dynamiccems.notification.AppNotificationReceivedHandler;
import np.net.dynamic.dynamiccems.notification.NotificationPreProcessor;
import np.net.dynamic.dynamiccems.notification.OneSignalNotificationActivity;
import np.net.dynamic.dynamiccems.ui.MyDownloadsActivity;
import np.net.dynamic.dynamiccems.ui.admin.AdminRootActivity;
import np.net.dynamic.dynamiccems.ui.common.login.LoginActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.LogFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.news.NewsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.notice.NoticeFragment;
import np.net.dynamic.dynamiccems.ui.student.StudentRootActivity;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity;
import np.net.dynamic.dynamiccems.utils.LocaleHelper;
import np.net.dynamic.dynamiccems.utils.pref.Preferences;

public class CommonJobsTest extends AppTestBase {

    @Test
    public void adminLogsInToCountersChartsAndBirthdayList() {
        // Logging in as admin must store 4 as the user type.
        Activity admin = loginAs(R.id.admin_linear, "admin", "admin123");
        assertTrue(admin instanceof AdminRootActivity);
        assertEquals(4, prefs().getInt("user_type", 0));
        View screen = admin.getWindow().getDecorView(), students = admin.findViewById(R.id.asf_student),
                teachers = admin.findViewById(R.id.asf_teacher);
        // The student total is awaited first, and every later counter and chart check assumes the
        // dashboard has loaded by then.
        waitUntil(() -> text(students, R.id.asf_ts_total).equals("6"));
        // Boys and girls, 3 and 3, add up to the total of 6 awaited above.
        assertEquals("3/3", text(students, R.id.asf_ts_boys) + "/" + text(students, R.id.asf_ts_girls));
        assertEquals("1/1/2", text(teachers, R.id.asf_ts_male) + "/" + text(teachers, R.id.asf_ts_female)
                + "/" + text(teachers, R.id.asf_ts_total));
        assertEquals("5/2/2/2", text(screen, R.id.asf_tp_total) + "/" + text(screen, R.id.asf_host_total)
                + "/" + text(screen, R.id.asf_trans_total) + "/" + text(screen, R.id.asf_bd_total));
        // y reads the Y value of the given entry in the chart's first data set. Here entry 1 of
        // the student chart must be 3.
        assertEquals(3f, y(admin, R.id.student_chart, 1), 0);
        assertEquals(1f, y(admin, R.id.teacher_chart, 0), 0);
        assertEquals(6f, y(admin, R.id.branch_wise_student_chart, 0), 0);
        assertEquals(6f, y(admin, R.id.school_list_chart, 0), 0);
        // Only a positive value is required for the age-wise chart.
        assertTrue(y(admin, R.id.age_wise_student_chart, 0) > 0);
        BarChart attendance = admin.findViewById(R.id.attendance_summary_chart);
        float present = 0;
        // The first stacked value of bar entries 0 and 1 is summed, and the sum must equal the
        // present counter. The (int) cast drops the fraction, so 2.0 + 3.0 is compared as "5".
        for (int i = 0; i < 2; i++) present += attendance.getData().getDataSetByIndex(0).getEntryForIndex(i).getYVals()[0];
        assertEquals(String.valueOf((int) present), text(screen, R.id.asf_as_present));

        admin.findViewById(R.id.birthday_card).performClick();
        idle();
        String list = texts(admin.findViewById(R.id.bdf_list));
        assertTrue(list, list.contains("Sneha Gurung") && list.contains("Sita Adhikari"));

        // The admin first goes back from the birthday list and then logs out from the toolbar
        // menu. Logout must open login and remove the stored user id.
        admin.onBackPressed();
        idle();
        shadowOf(admin).clickMenuItem(R.id.tb_logout);
        assertTrue(next(admin) instanceof LoginActivity);
        assertFalse(prefs().contains("user_id"));
    }

    @Test
    public void teacherLogsInAndOpensTheirNotificationLog() {
        Activity teacher = loginAs(R.id.teacher_linear, "teacher", "teacher123");
        assertTrue(teacher instanceof TeacherRootActivity);
        // The teacher's log shows the staff message and not the student fee reminder.
        String log = notificationLog(teacher, R.id.teacher_nav_view, R.id.teacher_notice);
        assertTrue(log, log.contains("Staff meeting") && !log.contains("Fee reminder"));
        ((TeacherRootActivity) teacher).onNavigationItemSelected(item(teacher, R.id.teacher_nav_view, R.id.nav_logout));
        // The logout item is handed straight to the navigation handler instead of being clicked,
        // and this still has to lead to the login screen.
        assertTrue(next(teacher) instanceof LoginActivity);
    }

    @Test
    public void studentLogsInAndOpensTheirNotificationLog() {
        Activity student = loginAs(R.id.student_linear, "student", "student123");
        assertTrue(student instanceof StudentRootActivity);
        String log = notificationLog(student, R.id.navigation_view, R.id.student_notice);
        // The student's log is the reverse of the teacher's: the student messages are present and
        // the staff message is absent.
        assertTrue(log, log.contains("Homework assigned") && log.contains("Fee reminder") && !log.contains("Staff meeting"));
    }

    @Test
    public void activityLogShowsTheLoggedInStudentsLogAndTapOpensDialog() {
        loginAs(R.id.student_linear, "student", "student123");
        DashboardActivity dashboard = (DashboardActivity) launch();
        dashboard.findViewById(R.id.ibm_activity_log).performClick();
        idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof LogFragment);
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        // The log list fills in later, so the test waits until it has an adapter and exactly two
        // rows.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(texts(list).contains("Fee reminder"));
        // Tapping the first row's card opens a dialog with that entry's detail text.
        list.getChildAt(0).findViewById(R.id.lf_cardView).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("English: Reading practice"));
    }

    @Test
    public void drawerLoginTakesALoggedInStudentOrAdminToTheirArea() {
        // Login state persists in preferences, so a later dashboard's drawer Login skips the form
        // and goes straight to the logged-in role's area.
        loginAs(R.id.student_linear, "student", "student123");
        Activity student = navLogin();
        assertTrue(student instanceof StudentRootActivity);
        ((StudentRootActivity) student).onNavigationItemSelected(item(student, R.id.navigation_view, R.id.student_menu_logout));
        // After logging out, the drawer Login shows the login form again.
        assertTrue(next(student) instanceof LoginActivity);
        assertTrue(navLogin() instanceof LoginActivity);
        loginAs(R.id.admin_linear, "admin", "admin123");
        assertTrue(navLogin() instanceof AdminRootActivity);
    }

    @Test
    public void pushMessagesRouteToNewsNoticeAndTheNotificationLog() throws Exception {
        assertTrue(OneSignal.getNotificationOpenedHandler() instanceof AppNotificationOpenHandler);
        assertTrue(OneSignal.getNotificationReceivedHandler() instanceof AppNotificationReceivedHandler);
        // While no one is logged in, a msgType 1 payload chooses the screen the next dashboard
        // launch opens on: entity 12 leads to News and entity 29 to Notice.
        push("{entityid:12,msgType:1,id:0}");
        assertTrue(startScreen() instanceof NewsFragment);
        push("{entityid:29,msgType:1,id:0}");
        assertTrue(startScreen() instanceof NoticeFragment);

        loginAs(R.id.student_linear, "student", "student123");
        push("{entityid:31,msgType:2,id:1}");
        // The notification posted under id 1 is the one for this payload. Its tap intent is the
        // intent saved in its content PendingIntent.
        Intent tap = shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1).contentIntent).getSavedIntent();
        assertEquals(OneSignalNotificationActivity.class.getName(), tap.getComponent().getClassName());
        // Starting that intent the way a tap would must show the log containing the student's fee
        // reminder.
        Activity log = start(tap);
        waitUntil(() -> texts(log.findViewById(R.id.recyclerView)).contains("Fee reminder"));
    }

    @Test
    public void downloadsEachAttachmentAndSkipsAFileAlreadyThere() throws Exception {
        // Attachments are saved under dynamic_school/ plus the fileSavedPath extra, inside
        // external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "dynamic_school/Homework");
        File kept = new File(folder, "instructions.txt");
        folder.mkdirs();
        // A file with known content is placed first, so that its content surviving the download
        // proves it was skipped.
        Files.write(kept.toPath(), "mine".getBytes());
        Intent intent = new Intent(app, MyDownloadsActivity.class)
                .putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(
                        "files/homework/1/worksheet.png", "files/homework/1/instructions.txt")))
                .putExtra("fileSavedPath", "Homework");
        // The data extra lists server paths, and each saved file takes the last part of its path
        // as its name.
        Activity downloads = start(intent);
        shadowOf(downloads).clickMenuItem(R.id.item_download_pdf);
        waitUntil(() -> "Attachments Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(folder, "worksheet.png").length() > 0);
        assertEquals("mine", new String(Files.readAllBytes(kept.toPath())));
    }

    @Test
    public void studentChangesPasswordAndTheOldOneNoLongerLogsIn() throws Exception {
        StudentRootActivity student = (StudentRootActivity) loginAs(R.id.student_linear, "student", "student123");
        try {
            // The two new passwords differ, so the dialog must refuse with the mismatch error on
            // the first new-password field.
            View dialog = changePasswordDialog(student, "student123", "new456", "new457");
            assertEquals(student.getString(R.string.error_password_do_not_match),
                    ((TextInputLayout) dialog.findViewById(R.id.cpfPasswordOne)).getError().toString());
            // Only the second field is corrected, and the dialog is submitted again with the same
            // view.
            type(dialog, R.id.cpfPasswordTwo, "new456");
            dialog.findViewById(R.id.cpfChangePassword).performClick();
            waitUntil(() -> "Password changed successfully.".equals(ShadowToast.getTextOfLatestToast()));
            student.onNavigationItemSelected(item(student, R.id.navigation_view, R.id.student_menu_logout));
            // The old password must now be refused by the server.
            login(R.id.student_linear, "student", "student123");
            waitUntil(() -> "Username and password do not match".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(loginAs(R.id.student_linear, "student", "new456") instanceof StudentRootActivity);
        } finally {
            // The finally block sets the password back on the server with a direct POST, even when
            // an assertion fails, so other tests can still log in with student123.
            HttpURLConnection restore = (HttpURLConnection) new URL(prefs().getString("base_url", null)
                    + "Student/UpdatePwd?StudentId=1&OldPwd=new456&NewPwd=student123").openConnection();
            restore.setRequestMethod("POST");
            restore.getResponseCode();
        }
    }

    @Test
    public void nepaliDatePickerStepsMonthsAndReturnsThePickedDay() {
        // 17 December 2026 is Poush 2 2083: stepping English months at that day skipped Kartik.
        try (MockedStatic<Calendar> clock = clockAt(2026, 12, 17)) {
            // With Nepali chosen, the teacher's CAS entry picks its date with the Nepali picker.
            LocaleHelper.persist(app, "ne");
            // The Calendar mock opened by the try-with-resources is only in effect inside this
            // block.
            TeacherRootActivity teacher = (TeacherRootActivity) loginAs(R.id.teacher_linear, "teacher", "teacher123");
            teacher.onNavigationItemSelected(item(teacher, R.id.teacher_nav_view, R.id.nav_cas_types));
            // The looper runs 100 ms ahead so the CAS screen can open its config dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The config dialog is the first child fragment of the fragment in the container.
            DialogFragment config = (DialogFragment) teacher.getSupportFragmentManager()
                    .findFragmentById(R.id.container).getChildFragmentManager().getFragments().get(0);
            Button date = config.getDialog().findViewById(R.id.btnDate);
            date.performClick();
            idle();
            View view = config.getChildFragmentManager().findFragmentByTag("date Picker").getView();
            waitUntil(() -> header(view).equals("पुष २०८३"));
            // Each press of Prev must move back exactly one BS month, with no month skipped.
            for (String month : new String[]{"मंसिर", "कार्तिक", "असोज"}) {
                view.findViewById(R.id.fndpPrevMonth).performClick();
                waitUntil(() -> header(view).equals(month + " २०८३"));
            }
            // BS 2080-01-01, 41 months before Ashwin 2083, is AD 2023-04-14, a Friday.
            for (int i = 0; i < 41; i++) view.findViewById(R.id.fndpPrevMonth).performClick();
            // Forty-one presses of Prev must land on the first month of the year.
            waitUntil(() -> header(view).equals("बैशाख २०८०"));
            // One press back and one press forward cross the year boundary and must return to the
            // same header.
            view.findViewById(R.id.fndpPrevMonth).performClick();
            waitUntil(() -> !header(view).equals("बैशाख २०८०"));
            view.findViewById(R.id.fndpNextMonth).performClick();
            waitUntil(() -> header(view).equals("बैशाख २०८०"));
            RecyclerView grid = view.findViewById(R.id.fndpDates);
            // Day 1 sits at index 7 + paddings. A Friday start means 5 paddings, so cell 11 is
            // blank and cell 12 is day 1.
            assertEquals("", text(cell(grid, 11), R.id.indpDate));
            assertEquals("१", text(cell(grid, 12), R.id.indpDate));
            // Cell 12 + 14 is BS day 15, and pressing Okay writes its AD date into the date
            // button.
            cell(grid, 12 + 14).performClick();
            view.findViewById(R.id.fndpOkay).performClick();
            // BS 2080-01-15 is AD 2023-04-28.
            assertEquals("April 28, 2023", date.getText().toString());
        }
    }

    @Test
    public void backOnADashboardAsksToQuit() {
        Activity teacher = loginAs(R.id.teacher_linear, "teacher", "teacher123");
        teacher.onBackPressed();
        idle();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(quit.getWindow().getDecorView()).contains("Do you want to exit application ?"));
        // On this dialog, the negative button is the one that finishes the activity.
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(teacher.isFinishing());
    }

    // ---- helpers

    private SharedPreferences prefs() {
        return app.getSharedPreferences(Preferences.FILE_NAME, Context.MODE_PRIVATE);
    }

    private Activity navLogin() {
        DashboardActivity dashboard = (DashboardActivity) launch();
        dashboard.onNavigationItemSelected(item(dashboard, R.id.nav_view, R.id.nav_login));
        return next(dashboard);
    }

    /**
     * The navigation item is handed to the area's handler. The test waits until the next
     * activity's list is visible and returns all of its text.
     */
    private String notificationLog(Activity area, int navigationId, int itemId) {
        ((NavigationView.OnNavigationItemSelectedListener) area).onNavigationItemSelected(item(area, navigationId, itemId));
        Activity log = next(area);
        View list = log.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        return texts(list);
    }

    static void push(String data) throws Exception {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = "Title";
        payload.body = "Body";
        // When data is null the payload carries no additional data, which CommonRulesTest uses to
        // check that nothing is shown.
        payload.additionalData = data == null ? null : new JSONObject(data);
        // The payload goes straight to processPayload of a newly created NotificationPreProcessor
        // service.
        Robolectric.buildService(NotificationPreProcessor.class).create().get().processPayload(payload);
    }

    private Fragment startScreen() {
        // This launches a new dashboard and returns the fragment it starts in the content area.
        return ((DashboardActivity) launch()).getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    static View changePasswordDialog(StudentRootActivity student, String current, String one, String two) {
        student.onNavigationItemSelected(item(student, R.id.navigation_view, R.id.student_menu_change_password));
        idle();
        // The dialog root is reached through one of its own fields, so the views of the latest
        // dialog are used.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.cpfPasswordCurrent).getRootView();
        type(dialog, R.id.cpfPasswordCurrent, current);
        type(dialog, R.id.cpfPasswordOne, one);
        type(dialog, R.id.cpfPasswordTwo, two);
        // The root is returned after the first submit, so callers can read errors, retype and
        // submit again.
        dialog.findViewById(R.id.cpfChangePassword).performClick();
        return dialog;
    }

    private static View cell(RecyclerView grid, int position) {
        // Unlike CalendarJobsTest's cell, this needs the row to be laid out already and fails if
        // it is not.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String header(View picker) {
        return text(picker, R.id.fndpMonthName) + " " + text(picker, R.id.fndpYear);
    }

    private static float y(Activity activity, int chartId, int index) {
        // The value comes from the entry at index in the chart's first data set.
        return ((Chart<?>) activity.findViewById(chartId)).getData().getDataSetByIndex(0).getEntryForIndex(index).getY();
    }

    static android.view.MenuItem item(Activity activity, int navigationId, int itemId) {
        return ((NavigationView) activity.findViewById(navigationId)).getMenu().findItem(itemId);
    }

    /** All texts shown under the view, one per line. */
    static String texts(View view) {
        // Any TextView, a Button included, is a leaf. Other views that are not groups add nothing,
        // and groups recurse depth-first in child order.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
