package np.net.dynamic.dynamiccems.ui.student.schedule;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.data.local.ui.StudentDailyScheduleRvModel;

public class StudentDailyScheduleViewModel extends ViewModel {

    /**
     * No server endpoint gives the daily schedule, so these are fixed sample periods, like the
     * test data in MetaData.
     */
    public ArrayList<StudentDailyScheduleRvModel> getDataForLoggedInUser() {
        ArrayList<StudentDailyScheduleRvModel> models = new ArrayList<>();
        models.add(new StudentDailyScheduleRvModel("Ram Sharma", "English", "10:00 - 10:45", 1));
        models.add(new StudentDailyScheduleRvModel("Sita Karki", "Mathematics", "10:45 - 11:30", 2));
        models.add(new StudentDailyScheduleRvModel("Hari Thapa", "Science", "11:30 - 12:15", 3));
        return models;
    }
}
