/*
 * Holds the six text views of one result row, looked up once when the row is created so that
 * binding does not search the view tree again. The adapter reads their colours and sets their text
 * and visibility.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary.singlestudentresult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class SingleStudentResultViewHolder  extends RecyclerView.ViewHolder {

    public TextView studentResultSubject;
    public TextView studentResultFm;
    public TextView studentResultPm;
    public TextView studentResultMarks;
    public TextView studentResultGrade;
    public TextView studentResultPoint;

    public SingleStudentResultViewHolder(@NonNull View itemView) {
        super(itemView);

        studentResultSubject = itemView.findViewById(R.id.student_result_subject);
        // A TextView scrolls as a marquee only while it is selected, so this lets a long subject
        // name scroll if the layout sets marquee ellipsizing.
        studentResultSubject.setSelected(true);

        studentResultFm = itemView.findViewById(R.id.student_result_fm);
        studentResultPm = itemView.findViewById(R.id.student_result_pm);
        studentResultMarks = itemView.findViewById(R.id.student_result_marks);

        studentResultGrade = itemView.findViewById(R.id.student_result_grade);
        studentResultPoint = itemView.findViewById(R.id.student_result_grade_point);
    }
}
