/*
 * Intercepts each incoming OneSignal push before display and decides whether to post it, using the
 * payload's additional data and the logged-in user stored in Pref. The entity id picks the branch:
 * news, notices (filtered further by message type), student-only or teacher-only. Each branch that
 * passes also picks the Intent a tap opens. An approved notification is posted through
 * NotificationUtils with the payload's id. Returning true in every case stops OneSignal from
 * showing its own copy, so anything not approved here is dropped without a trace beyond the log.
 */
package np.net.dynamic.dynamiccems.notification;

import android.content.Intent;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.utils.NotificationUtils;
import np.net.dynamic.dynamiccems.utils.Pref;

import org.json.JSONObject;

//this should pre process the notification to decide if the notification should be shown.
// i.e Check logged in user. Match  entity id of notification with user type and filter valid notification
// if everything is valid show the notification manually.


public class NotificationPreProcessor extends NotificationExtenderService {

    private static final String TAG = "NotificationPreProcesso";
    /**
     * A payload id of 0 means the message is not aimed at one person, so the per-user id
     * comparison is skipped and every user of the matching type qualifies.
     */
    private static final int IGNORE_ID = 0;
    private static final int NOTIFY_EVERYONE = 1;
    private static final int NOTIFY_STUDENTS = 2;
    private static final int NOTIFY_TEACHERS = 3;
    /**
     * optInt returns this when a key is missing or not an int; an entity id or msgType of -1
     * matches no branch, so the notification is not shown.
     */
    private static final int FALLBACK_INT = -1;
    private static final int ENT_STUDENT = 31;
    private static final int ENT_TEACHER = 32;


    //msgType ---> 1 = is_everyone; 2 = is_students; 3 = is_teachers;
    private static final String KEY_ENTITY_ID = "entityid";
    private static final String KEY_MSG_TYPE = "msgType";
    private static final String KEY_ID = "id";    //differs depending on msgTYpe

    /**
     * Reset near the start of every call, so its value only matters within a single processing
     * run.
     */
    private boolean showNotification = false;

    public NotificationPreProcessor() {
        Log.i(TAG, "NotificationPreProcessor: ");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {

        Pref pref = Pref.getInstance();
        // The branches below treat user_type 1 as a student and 3 as a teacher; any other value
        // only ever sees news and notices sent to everyone.
        int loggedInUser = pref.getInt("user_type");

        OSNotificationPayload payload = notification.payload;
        String heading = payload.title,
                content = payload.body;
        // Payloads without additional data get an empty object, so the optInt reads below fall
        // back to -1 instead of failing on null.
        JSONObject data = payload.additionalData != null ? payload.additionalData : new JSONObject();
        int id = data.optInt(KEY_ID, FALLBACK_INT);
        int entityId = data.optInt(KEY_ENTITY_ID, FALLBACK_INT);
        int msgType = data.optInt(KEY_MSG_TYPE, FALLBACK_INT);
        showNotification = false;
        Intent intent = null;

        if (entityId == 12) {  //news
            showNotification = true;
            intent = new Intent(this, DashboardActivity.class);
            pref.saveInt(getResources().getString(R.string.news), 12);
        } else if (entityId == 29) {   //notices
            intent = new Intent(this, DashboardActivity.class);
            //store the notice entity id in preferences
            pref.saveInt(getResources().getString(R.string.notice), 29);
            // A notice whose msgType is missing or not 1 to 3 leaves showNotification false,
            // although the notice entity id has already been saved above.
            if (msgType == NOTIFY_EVERYONE) {
                Log.i("BQ7CH72", "NOTIFY_EVERYONE ; showNotification = " + showNotification);
                showNotification = true;
            } else if (msgType == NOTIFY_STUDENTS) {
                int prefId = pref.getInt("student_id");
                // Shown only to user type 1; for example payload id 57 with stored student_id 57
                // passes, 57 against 60 fails, and id 0 passes for every student.
                showNotification = loggedInUser == 1 && ((id != IGNORE_ID) ? (id == prefId) : true);   //student id
                Log.i("BQ7CH72", "NOTIFY_STUDENTS ; showNotification = " + showNotification + " studentId = " + prefId + " id = " + id);
            } else if (msgType == NOTIFY_TEACHERS) {
                int prefId = pref.getInt("employee_id");
                // Same rule for user type 3 against the stored employee_id; payload id 0 reaches
                // every teacher.
                showNotification = loggedInUser == 3 && ((id != IGNORE_ID) ? (id == prefId) : true);   //teacher id
                Log.i("BQ7CH72", "NOTIFY_TEACHERS ; showNotification = " + showNotification + " teacherId = " + prefId + " id = " + id);
            }
        } else if (entityId == ENT_STUDENT) {
            // For any other user type, showNotification stays false and intent stays null, so
            // nothing is posted.
            if (loggedInUser == 1) {
                showNotification = true;
                int prefId = pref.getInt("student_id");
                showNotification = (id != IGNORE_ID) ? (id == prefId) : true;
                Log.i("BQ7CH72",
                        "Student's notification :: " + showNotification + " studentId = " + prefId + " prefId = " + id);
                intent = new Intent(this, OneSignalNotificationActivity.class);
                intent.putExtra("osnaTitle", "Student Notifications");
                // These extras tell OneSignalNotificationActivity whose log to load; type 1 makes
                // the view model call the student endpoint.
                intent.putExtra("osnaUserType", 1);
                intent.putExtra("osnaUserId", prefId);
            }
        } else if (entityId == ENT_TEACHER) {
            if (loggedInUser == 3) {
                showNotification = true;
                int prefId = pref.getInt("employee_id");
                showNotification = (id != IGNORE_ID) ? (id == prefId) : true;
                intent = new Intent(this, OneSignalNotificationActivity.class);
                intent.putExtra("osnaTitle", "Teacher Notifications");
                // Teacher logs use type 2 here even though the logged-in teacher is user type 3,
                // because the view model sends type 2 to the teacher endpoint.
                intent.putExtra("osnaUserType", 2);
                intent.putExtra("osnaUserId", prefId);
            }
        }

        Log.i("BQ7CH72",
                "User logged in  :> " + loggedInUser + " Show notification :> " + showNotification + " Entity ID :. " + entityId);

        if (showNotification) {

            NotificationUtils utils = new NotificationUtils(NotificationPreProcessor.this);
            // The payload id goes to NotificationUtils with the Intent chosen above;
            // showNotification only becomes true in branches that have already set that Intent.
            utils.notify(id, heading, content, intent);
            Log.i("BQ7CH72", "Notification Shown!!!!");
        }

        //when this is true ... it limits the notification from displaying.
        //app should show the manual notification.
        return true;
    }
}
