/*
 * Holds the views of one student row: profile image, name, roll number, and the action cards with
 * their labels. The constructor finds every view once and then fills a map from status label to
 * action card. The adapter can use that map to find a card by the same label it stores for a
 * student.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworkchecker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.customview.CircularImageView;

public class HomeworkCheckerViewHolder extends RecyclerView.ViewHolder {

    public CircularImageView hcsProfileImage;
    public TextView hcsStudentName;
    public CardView singleItemStudentAttendanceActionsPresent;
    public TextView hcsComplete;
    public CardView singleItemStudentAttendanceActionsAbsent;
    public TextView hcsIncomplete;
    public CardView singleItemStudentAttendanceActionsLeave;
    public TextView hcsNo;
    public CardView singleItemStudentAttendanceActionsLate;
    public TextView hcsRollNumber;
    /**
     * Has exactly three keys, "Complete", "Incomplete" and "No", mapped to the present, absent and
     * leave cards. The late card is not in the map.
     */
    public HashMap<String, CardView> actionButtonMap;
    public HomeworkCheckerViewHolder(@NonNull View itemView) {
        super(itemView);
        hcsProfileImage = itemView.findViewById(R.id.hcs_profile_image);
        hcsStudentName = itemView.findViewById(R.id.hcs_student_name);
        singleItemStudentAttendanceActionsPresent = itemView.findViewById(R.id.single_item_student_attendance_actions_present);
        hcsComplete = itemView.findViewById(R.id.hcs_complete);
        singleItemStudentAttendanceActionsAbsent = itemView.findViewById(R.id.single_item_student_attendance_actions_absent);
        hcsIncomplete = itemView.findViewById(R.id.hcs_incomplete);
        singleItemStudentAttendanceActionsLeave = itemView.findViewById(R.id.single_item_student_attendance_actions_leave);
        hcsNo = itemView.findViewById(R.id.hcs_no);
        singleItemStudentAttendanceActionsLate = itemView.findViewById(R.id.single_item_student_attendance_actions_late);
        hcsRollNumber = itemView.findViewById(R.id.hcs_rollNumber);
        actionButtonMap = new HashMap<>();
        mapActionButtons();
    }
    /**
     * To store all the action buttons in a map
     * This is done, so that we can know the current state
     * of the button by using the map
     */
    public void mapActionButtons() {
        // These use the same view ids as the card fields, so the map values are the same card
        // objects those fields hold.
        actionButtonMap.put("Complete", itemView.findViewById(R.id.single_item_student_attendance_actions_present));
        actionButtonMap.put("Incomplete", itemView.findViewById(R.id.single_item_student_attendance_actions_absent));
        actionButtonMap.put("No", itemView.findViewById(R.id.single_item_student_attendance_actions_leave));
    }
    /**
     * Returns the holder's own map, so any change made through it affects this holder.
     */
    public HashMap<String, CardView> getActionView() {
        return actionButtonMap;
    }
}
