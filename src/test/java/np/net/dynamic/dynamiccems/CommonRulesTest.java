/*
 * Robolectric tests of refusals and edge cases: login validation and the remember switch, which
 * user each push message reaches, the server check of the current password, AD to BS conversion at
 * month and year boundaries, and the Nepali picker's grid padding and month numbers. The UI flows
 * reuse CommonJobsTest's push, item, changePasswordDialog, type and texts helpers.
 */
package np.net.dynamic.dynamiccems;

import static np.net.dynamic.dynamiccems.CommonJobsTest.changePasswordDialog;
import static np.net.dynamic.dynamiccems.CommonJobsTest.item;
import static np.net.dynamic.dynamiccems.CommonJobsTest.push;
import static np.net.dynamic.dynamiccems.CommonJobsTest.texts;
import static np.net.dynamic.dynamiccems.CommonJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import np.net.dynamic.dynamiccems.library.nepcal.async.PrepareNepaliDateAsync;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DateTime;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;
import np.net.dynamic.dynamiccems.ui.student.StudentRootActivity;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.pref.Preferences;

public class CommonRulesTest extends AppTestBase {

    @Test
    public void loginRefusesEachBadAttemptAndStoresTheRememberSwitch() {
        DashboardActivity dashboard = (DashboardActivity) launch();
        dashboard.onNavigationItemSelected(item(dashboard, R.id.nav_view, R.id.nav_login));
        Activity login = next(dashboard);
        // A role of 0 means no role is tapped, which triggers the missing-role message.
        submit(login, 0, "x", "y", "User type must be selected.");
        submit(login, R.id.admin_linear, "admin", "", "Username & Password required.");
        submit(login, R.id.admin_linear, "admin", "wrong", "Invalid user name or password.");
        submit(login, R.id.parent_linear, "parent", "parent123", "Parent login feature not available.");
        for (int role : new int[]{R.id.teacher_linear, R.id.student_linear}) {
            // The toast record is cleared before each attempt, so the second role's wait cannot be
            // satisfied by the first role's toast.
            ShadowToast.reset();
            submit(login, role, "student", "wrong", null);
            waitUntil(() -> "Username and password do not match".equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the refused attempts may start another activity.
        assertNull(shadowOf(login).peekNextStartedActivity());
        // A server error ends the wait with a message.
        String address = ObjServiceGenerator.getBaseUrl();
        // The base URL is pointed at a path the server does not have, so the login request fails,
        // and it is set back right afterwards.
        new Pref(app).saveString(ObjServiceGenerator.BASE_URL_KEY, address + "missing/");
        submit(login, R.id.teacher_linear, "teacher", "teacher123", "There was a problem while logging in.");
        new Pref(app).saveString(ObjServiceGenerator.BASE_URL_KEY, address);

        ((SwitchCompat) login.findViewById(R.id.al_remember_login)).setChecked(true);
        // With the switch on, a good login must start the student area and store the remember flag
        // as true.
        submit(login, R.id.student_linear, "student", "student123", null);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof StudentRootActivity);
        assertTrue(app.getSharedPreferences(Preferences.FILE_NAME, Context.MODE_PRIVATE).getBoolean("shouldRemember", false));
    }

    @Test
    public void pushShowsStudentAndTeacherMessagesOnlyToTheirAddressee() throws Exception {
        loginAs(R.id.teacher_linear, "teacher", "teacher123");
        // Payloads without data, without msgType, or with msgType 2 for entity 29 must post
        // nothing for id 0. The id looked up is the id each payload carries.
        push(null);
        push("{entityid:31,id:0}");
        push("{entityid:29,msgType:2,id:0}");
        assertNull(notification(0));
        push("{entityid:32,id:1}");
        // With a teacher logged in, entity 32 with id 1 is shown, and its tap intent carries user
        // type 2.
        assertEquals(2, notification(1).getIntExtra("osnaUserType", 0));

        loginAs(R.id.student_linear, "student", "student123");
        push("{entityid:32,id:0}");
        push("{entityid:31,id:2}");
        push("{entityid:29,msgType:2,id:2}");
        // For a student, entity 32, entity 31 with id 2 and entity 29 with msgType 2 are all
        // dropped.
        assertNull(notification(0));
        assertNull(notification(2));
        push("{entityid:31,id:1}");
        // Entity 31 with id 1 reaches the student, with user type 1 and user id 1 in its intent.
        assertEquals(1, notification(1).getIntExtra("osnaUserType", 0));
        assertEquals(1, notification(1).getIntExtra("osnaUserId", 0));
    }

    @Test
    public void passwordChangeNeedsTheCurrentPasswordAndTheServerChecksIt() {
        StudentRootActivity student = (StudentRootActivity) loginAs(R.id.student_linear, "student", "student123");
        // An empty current password is refused in the dialog before any request, with the generic
        // error on that field.
        View dialog = changePasswordDialog(student, "", "new456", "new456");
        assertEquals(student.getString(R.string.error_message),
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.cpfPasswordCurrent)).getError()));
        // A wrong current password passes the dialog and is refused by the server's message
        // instead.
        type(dialog, R.id.cpfPasswordCurrent, "wrong");
        dialog.findViewById(R.id.cpfChangePassword).performClick();
        waitUntil(() -> "Old password does not match.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adToBsAtMonthAndYearEdgesWithTheFirstWeekday() {
        // engToNep and getFirstDayOfWeek are called in turn on this one calendar object.
        DynamicCalendar calendar = new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI);
        assertBs(calendar, 2023, 4, 13, "2079/12/last");
        assertBs(calendar, 2023, 4, 14, "2080/1/1");
        // Read after a conversion, this gives the weekday on which the converted date's BS month
        // begins.
        assertEquals(Calendar.FRIDAY, calendar.getFirstDayOfWeek());
        assertBs(calendar, 2024, 1, 14, "2080/9/last");
        assertBs(calendar, 2024, 1, 31, "2080/10/17");
        assertEquals(Calendar.MONDAY, calendar.getFirstDayOfWeek());
        assertBs(calendar, 2024, 4, 12, "2080/12/last");
        assertBs(calendar, 2024, 4, 13, "2081/1/1");
        assertEquals(Calendar.SATURDAY, calendar.getFirstDayOfWeek());
        DynamicCalendar.DynamicDate newYearsEve = calendar.engToNep(2023, 12, 31), newYear = calendar.engToNep(2024, 1, 1);
        // Encoding the date as month × 100 + day means that the AD year change must fall inside
        // one BS month, with the day moving up by one. For example, 915 + 1 must equal 916.
        assertEquals(newYearsEve.NMonth * 100 + newYearsEve.NDay + 1, newYear.NMonth * 100 + newYear.NDay);

        // These check the reverse conversion at three BS month starts, two of which are new-year
        // days.
        assertEquals(new GregorianCalendar(2023, Calendar.APRIL, 14).getTime(), calendar.nepToEngDate(2080, 1, 1));
        assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 15).getTime(), calendar.nepToEngDate(2080, 10, 1));
        assertEquals(new GregorianCalendar(2024, Calendar.APRIL, 13).getTime(), calendar.nepToEngDate(2081, 1, 1));
    }

    @Test
    public void pickerGridStartsOnTheMonthsWeekdayAndNamesMapToMonthNumbers() {
        // Paddings before day 1, and the month number the picker returns for the month shown.
        assertPickerMonth(2023, Calendar.APRIL, 20, 5, "1");
        // A paddings value of −1 skips the grid check and tests only the month number. The last
        // case expects 12 because that date still falls in the final BS month.
        assertPickerMonth(2024, Calendar.JANUARY, 20, 1, "10");
        assertPickerMonth(2023, Calendar.MAY, 25, -1, "2");
        assertPickerMonth(2023, Calendar.APRIL, 1, -1, "12");
    }

    private static void submit(Activity login, int role, String user, String password, String message) {
        // For a role of 0 the role tap is skipped, leaving the earlier choice or none.
        if (role != 0) login.findViewById(role).performClick();
        type(login.getWindow().getDecorView(), R.id.al_username, user);
        type(login.getWindow().getDecorView(), R.id.al_password, password);
        login.findViewById(R.id.button_login).performClick();
        // A null message leaves the waiting to the caller. Otherwise the test waits until the
        // message appears anywhere in the activity's content texts.
        if (message != null) waitUntil(() -> texts(login.findViewById(android.R.id.content)).contains(message));
    }

    private Intent notification(int id) {
        android.app.Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // This returns null when no notification was posted under that id. Otherwise it returns
        // the intent saved in its content PendingIntent.
        return notification == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static void assertBs(DynamicCalendar calendar, int year, int month, int day, String bs) {
        DynamicCalendar.DynamicDate date = calendar.engToNep(year, month, day);
        // The day prints as "last" when it equals the month's length, so the expected strings need
        // no BS month lengths.
        assertEquals(bs, date.NYear + "/" + date.NMonth + "/" + (date.NDay == date.NDaysInMonth ? "last" : date.NDay));
    }

    private static void assertPickerMonth(int year, int month, int day, int paddings, String monthNumber) {
        List<List<String>> cells = new ArrayList<>();
        List<DynamicCalendar.DateModel> shown = new ArrayList<>();
        PrepareNepaliDateAsync prepare = new PrepareNepaliDateAsync();
        prepare.setOnNepaliDateReady((data, dateModel) -> {
            cells.add(data);
            shown.add(dateModel);
        });
        // The month argument is a zero-based Calendar constant. The callback collects the grid
        // strings and the model of the month shown.
        prepare.execute(new GregorianCalendar(year, month, day));
        waitUntil(() -> !cells.isEmpty());
        if (paddings >= 0) {
            // The first seven cells come before the paddings, and "-1" marks a padding, so the
            // last "-1" is at 6 + paddings. For example, 5 paddings put it at 11 and day 1 at 12.
            assertEquals(paddings, cells.get(0).lastIndexOf("-1") - 6);
            assertEquals("१", cells.get(0).get(7 + paddings));
        }
        // The model's month name must map to the expected BS month number.
        assertEquals(monthNumber, DateTime.getNepaliMonthNumber(shown.get(0).getMonthName()));
    }
}
