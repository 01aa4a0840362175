package np.net.dynamic.dynamiccems.ui.student.examRoutine;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.data.local.ui.StudentExamRoutineRvModel;

public class StudentExamRoutineViewModel extends ViewModel {

    /**
     * No server endpoint gives the exam routine, so these are fixed sample rows, like the test
     * data in MetaData.
     */
    public ArrayList<StudentExamRoutineRvModel> getDataForLoggedInUser() {
        ArrayList<StudentExamRoutineRvModel> models = new ArrayList<>();
        models.add(new StudentExamRoutineRvModel("English", "Theory", "2024-10-07", "2081-06-21"));
        models.add(new StudentExamRoutineRvModel("Mathematics", "Theory", "2024-10-08", "2081-06-22"));
        models.add(new StudentExamRoutineRvModel("Science", "Practical", "2024-10-09", "2081-06-23"));
        return models;
    }
}
