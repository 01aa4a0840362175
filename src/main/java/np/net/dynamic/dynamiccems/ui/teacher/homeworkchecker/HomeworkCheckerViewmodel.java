/*
 * Wraps two asynchronous Retrofit calls of the teacher API: one fetches the students for a class,
 * section, subject and date, and one saves their homework statuses. Each method enqueues its call
 * and at once returns a LiveData field that is created once in the constructor and reused. The
 * result arrives later through postValue. Because the same instance is returned on every call,
 * observers added by earlier calls also receive later results.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworkchecker;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.ui.BaseViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentListForAttendanceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkCheckerViewmodel extends BaseViewModel {
    /**
     * Receives the student list from getStudentList, or an empty list on any failure.
     */
    private MutableLiveData<List<StudentListForAttendanceModel>> liveData;
    /**
     * Receives the save result from putStudentHomeworkList.
     */
    private MutableLiveData<StudentHomeWorkCheckerModel> responseliveData;

    public HomeworkCheckerViewmodel() {
        liveData = new MutableLiveData<>();
        responseliveData = new MutableLiveData<>();
    }

    /**
     * The three ids are turned into strings for the request, and the date string is passed
     * unchanged.
     */
    public LiveData<List<StudentListForAttendanceModel>> getStudentList(int classId, int sectionId, int subjectId, String today) {
        Log.i("test_info", "get Student list");
        getApiInterfaceForTeacher().getStudentListForHomeWorkChecker("API_KEY_PLACEHOLDER", String.valueOf(classId), String.valueOf(sectionId),
                String.valueOf(subjectId), today).enqueue(new Callback<List<StudentListForAttendanceModel>>() {
            @Override
            public void onResponse(Call<List<StudentListForAttendanceModel>> call, Response<List<StudentListForAttendanceModel>> response) {
                Log.i("test_info", "response");
                // postValue delivers on the main thread, whatever thread the callback runs on.
                // Unsuccessful responses and network failures post an empty list, so observers
                // always receive a value and can stop waiting.
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                } else {
                    liveData.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<List<StudentListForAttendanceModel>> call, Throwable t) {
                Log.i("test_info", "Error:::" + t.getLocalizedMessage());
                liveData.postValue(new ArrayList<>());
            }
        });

        return liveData;
    }

    /**
     * empId and id carry the values the caller passes in. The fragment sends the Pref "user_id"
     * and the subject id.
     */
    public LiveData<StudentHomeWorkCheckerModel> putStudentHomeworkList(String classId, String sectionId, String today, String empId, String id, List<StudentListForAttendanceModel> studentListForAttendanceModel) {
        getApiInterfaceForTeacher().putSaveStudentHomeWorkChecker("API_KEY_PLACEHOLDER", classId, sectionId, today, empId, id, studentListForAttendanceModel).enqueue(new Callback<StudentHomeWorkCheckerModel>() {
            @Override
            public void onResponse(Call<StudentHomeWorkCheckerModel> call, Response<StudentHomeWorkCheckerModel> response) {
                // On success the response body is posted as is. The fragment then checks its
                // success flag and message.
                if (response.isSuccessful()) {
                    responseliveData.postValue(response.body());
                } else {
                    responseliveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<StudentHomeWorkCheckerModel> call, Throwable t) {
                responseliveData.postValue(null);
            }
        });
        // A failed save posts null.
        return responseliveData;
    }
}
