/*
 * A RecyclerView adapter that lists students with photo, roll number and name, and lets a teacher
 * set each student's homework status by tapping one of the row's action cards. Each status is kept
 * as an int in the student's model and mapped to and from the card keys by attendanceToInt and
 * attendanceToString. A card tap writes the status into the shared list and calls
 * notifyItemChanged, and the rebind that follows highlights the matching card. Bulk changes and
 * areActionsMarked work on the same list, and a photo tap hands the student to the ClickListener.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworkchecker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentListForAttendanceModel;

public class HomeworkCheckerAdapter extends RecyclerView.Adapter<HomeworkCheckerViewHolder> {
    private static final String TAG = "AcademicAdapter";
    /**
     * Set in onCreateViewHolder and used for Glide and color lookups while binding, so binding
     * relies on a view holder having been created first.
     */
    private Context context;
    private List<StudentListForAttendanceModel> serviceModelList;
    /**
     * Holds the most recently bound holder; toggleHighlightedAction reads its cards, so
     * onBindViewHolder must assign it before calling that method.
     */
    private HomeworkCheckerViewHolder viewHolder;
    private ClickListener clickListener;
    public static final String STUDENT_MODEL = "stuAttModel";
    public static final String STUDENT_ID = "studentId";
    /**
     * These strings must match the keys of the holder's action-card map; highlighting compares
     * keys ignoring case, but attendanceToInt's switch is case-sensitive, so a key differing in
     * case maps to -1.
     */
    private final String COMPLETE = "Complete";
    private final String INCOMPLETE = "Incomplete";
    private final String NO = "No";

    public HomeworkCheckerAdapter(ClickListener clickListener, List<StudentListForAttendanceModel> serviceModelList) {
        this.serviceModelList = serviceModelList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public HomeworkCheckerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.homework_checker_studentlist, viewGroup, false);
        return new HomeworkCheckerViewHolder(view);
    }

    // Counts students that have no homework status selected yet.
    public int areActionsMarked() {
        int totalActionMissed = 0;
        for (StudentListForAttendanceModel model : serviceModelList) {
            if (model.getAttendanceType() == 0) {
                totalActionMissed++;
            }
        }
        return totalActionMissed;
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeworkCheckerViewHolder holder, final int pos) {

        final StudentListForAttendanceModel model = serviceModelList.get(pos);
        this.viewHolder = holder;

        if (model.getPhotoPath() != null && !model.getPhotoPath().isEmpty()) {
            Glide
                    .with(context)
                    .load(model.getPhotoPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.hcsProfileImage);
        } else {
            Glide
                    .with(context)
                    .load(R.drawable.ic_kid_boy)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.hcsProfileImage);
        }
        holder.hcsRollNumber.setText(String.valueOf(model.getRollNo()));
        holder.hcsStudentName.setText(model.getName());

        // Status 0 maps to an empty string, which matches no non-empty card key, so every card is
        // drawn in the unselected colors.
        toggleHighlightedAction(attendanceToString(model.getAttendanceType()));

        // Listeners are set again on every bind because a recycled holder may still carry
        // listeners from an earlier position.
        changeValues(holder, model, pos);

        attachListeners(holder, pos);
    }

    @Override
    public int getItemCount() {
        return serviceModelList.size();
    }

    /**
     * Example: "Incomplete" gives 2; an unknown key gives -1, which areActionsMarked does not
     * count as unmarked and which highlights no card.
     */
    private int attendanceToInt(String abbreviation) {
        int att = -1;
        switch (abbreviation) {
            case COMPLETE:
                att = 1;
                break;
            case INCOMPLETE:
                att = 2;
                break;
            case NO:
                att = 3;
                break;
        }
        return att;
    }

    public List<StudentListForAttendanceModel> getServiceModelList() {
        return serviceModelList;
    }

    private void toggleHighlightedAction(String attendance) {
        HashMap<String, CardView> actions = viewHolder.getActionView();
        for (HashMap.Entry<String, CardView> action : actions.entrySet()) {
            String key = action.getKey();
            CardView currentCard = actions.get(action.getKey());
            // The chosen card gets a dark background and white text, and the others get the
            // reverse; each card's first child must be a TextView or the cast throws.
            if (attendance.equalsIgnoreCase(key)) {
                currentCard.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                TextView tv = (TextView) currentCard.getChildAt(0);
                tv.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                currentCard.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                TextView tv = (TextView) currentCard.getChildAt(0);
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    private void changeValues(final HomeworkCheckerViewHolder holder,
                              final StudentListForAttendanceModel model, final int pos) {

        holder.hcsStudentName.setText(model.getName());

        HashMap<String, CardView> actions = holder.getActionView();
        for (HashMap.Entry<String, CardView> action : actions.entrySet()) {
            final CardView currentCard = actions.get(action.getKey());
            final String key = action.getKey();
            // The lambda keeps the position from this bind; notifyItemChanged then rebinds the row
            // so the new highlight appears.
            currentCard.setOnClickListener(view -> {
                int attendenceInt = attendanceToInt(key);
                serviceModelList.get(pos).setAttendanceType(attendenceInt);
                notifyItemChanged(pos);
            });
        }
    }

    private void attachListeners(HomeworkCheckerViewHolder holder, int pos) {
        holder.hcsProfileImage.setOnClickListener(view -> {
            // Passes both the id and the list's own model object, so changes made by the listener
            // affect the adapter's data.
            clickListener.callBack(serviceModelList.get(pos).getStudentId(), serviceModelList.get(pos));
        });
    }

    /**
     * Gives every row the same status and notifies each row. Example: "Complete" sets all to 1,
     * after which areActionsMarked returns 0.
     */
    public void bulkStudentStatusChange(String attendanceAbbv) {
        int size = serviceModelList.size();
        for (int i = 0; i < size; i++) {
            serviceModelList.get(i).setAttendanceType(attendanceToInt(attendanceAbbv));
            notifyItemChanged(i);
        }
    }

    /**
     * Inverse of attendanceToInt for 1 to 3; any other value, including 0 and -1, yields an empty
     * string.
     */
    private String attendanceToString(int attendance) {
        String student = "";
        switch (attendance) {
            case 1:
                student = COMPLETE;
                break;
            case 2:
                student = INCOMPLETE;
                break;
            case 3:
                student = NO;
                break;
        }
        return student;
    }

    /**
     * Implemented by the host to react when a student's photo is tapped.
     */
    public interface ClickListener {
        void callBack(int studentId, StudentListForAttendanceModel model);
    }
}
