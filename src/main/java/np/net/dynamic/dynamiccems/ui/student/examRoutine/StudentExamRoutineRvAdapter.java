/*
 * Turns exam-routine models into rows of four text fields: subject name, subject type, and the
 * English and Nepali dates. The base RecyclerAdapter holds the items and listener. This class only
 * inflates item_exam_routine_row and supplies the holder whose onBind copies each model's getters
 * into the matching views.
 */
package np.net.dynamic.dynamiccems.ui.student.examRoutine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.StudentExamRoutineRvModel;

public class StudentExamRoutineRvAdapter extends RecyclerAdapter<StudentExamRoutineRvModel, StudentExamRoutineRvAdapter.StudentExamRoutineVh> {
    @Override
    public StudentExamRoutineVh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentExamRoutineVh(
                inflate(R.layout.item_exam_routine_row, parent)
        );
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter, unlike the static
     * e-library holder.
     */
    class StudentExamRoutineVh extends Vh<StudentExamRoutineRvModel, RecyclerItemClickListener> {
        TextView subjectName,subjectType,englishDate,nepaliDate;

        public StudentExamRoutineVh(View v) {
            super(v);

            // All four views are looked up once per holder, so onBind only sets text.
            subjectName = v.findViewById(R.id.ierr_subject_name);
            subjectType = v.findViewById(R.id.ierr_subject_type);
            englishDate = v.findViewById(R.id.ierr_english_date);
            nepaliDate = v.findViewById(R.id.ierr_nepali_date);

        }

        @Override
        public void onBind(StudentExamRoutineRvModel data, RecyclerItemClickListener listener) {
            // The base onBind receives the data and listener first, then the four fields are
            // filled in order.
            super.onBind(data, listener);

            subjectName.setText(data.getSubjectName());
            subjectType.setText(data.getSubjectType());
            englishDate.setText(data.getEnglishDate());
            nepaliDate.setText(data.getNepaliDate());
        }
    }
}
