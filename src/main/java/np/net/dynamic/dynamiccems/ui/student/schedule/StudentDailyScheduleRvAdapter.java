/*
 * Shows one StudentDailyScheduleRvModel per row, with teacher, subject, time and period number.
 * Each holder looks up its views once in its constructor. onBind then copies the model's fields
 * into the text views each time a row is bound.
 */
package np.net.dynamic.dynamiccems.ui.student.schedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.StudentDailyScheduleRvModel;

public class StudentDailyScheduleRvAdapter extends RecyclerAdapter<StudentDailyScheduleRvModel, StudentDailyScheduleRvAdapter.StudentDailyScheduleVh> {

    @NonNull
    @Override
    public StudentDailyScheduleVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read, so all rows share the item_daily_schedule_row layout.
        return new StudentDailyScheduleVh(inflate(R.layout.item_daily_schedule_row, parent));
    }

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to the adapter
     * instance that created it.
     */
    class StudentDailyScheduleVh extends Vh<StudentDailyScheduleRvModel, RecyclerItemClickListener> {
        ImageView teacherImage, subjectImage, timeImage;
        TextView teacherName, subjectName, subjectTime, periodNo;

        public StudentDailyScheduleVh(@NonNull View itemView) {
            super(itemView);
            teacherImage = itemView.findViewById(R.id.dsr_teacher_image);
            subjectImage = itemView.findViewById(R.id.dsr_subject_image);
            timeImage = itemView.findViewById(R.id.dsr_time_image);
            teacherName = itemView.findViewById(R.id.dsr_teacher_name);
            subjectName = itemView.findViewById(R.id.dsr_subject_name);
            subjectTime = itemView.findViewById(R.id.dsr_subject_time);
            periodNo = itemView.findViewById(R.id.dsr_period);
        }

        @Override
        public void onBind(StudentDailyScheduleRvModel data, RecyclerItemClickListener listener) {
            super.onBind(data, listener);
            teacherName.setText(data.getTeacherName());
            subjectName.setText(data.getSubjectName());
            subjectTime.setText(data.getSubjectTime());
            // String.valueOf turns the period into text, so 3 becomes "3". A plain int passed to
            // setText would instead be looked up as a string resource id.
            periodNo.setText(String.valueOf(data.getPeriodNo()));
        }
    }
}
