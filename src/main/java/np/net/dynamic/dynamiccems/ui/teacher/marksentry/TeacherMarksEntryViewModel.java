/*
 * Calls the teacher API for exam types and for the students of one class, section, subject and
 * exam type, and saves their marks. Each public method starts an asynchronous Retrofit request and
 * returns at once a LiveData held in a field; the reply is posted to it later, so callers get the
 * same object on every call. The student-list request stores its four ids, and the save request
 * reuses them. The list must therefore be loaded before saving, and marks always go to the last
 * loaded combination.
 */
package np.net.dynamic.dynamiccems.ui.teacher.marksentry;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.ui.teacher.data.ExamTypeModel;
import np.net.dynamic.dynamiccems.utils.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TeacherMarksEntryViewModel extends AndroidViewModel {

    private static final String TAG = "TeacherMarksEntryViewMo";
    private static final String KEY = "YOUR_API_KEY";
    /**
     * One LiveData per kind of request, reused across calls, so a new observer first gets the last
     * posted value.
     */
    private MutableLiveData<List<ExamTypeModel>> examTypeListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<StudentListForMarkEntryModel>> studentListForMarkEntryListLiveData = new MutableLiveData<>();
    private MutableLiveData<PutTeacherMarksEntryReturn> putstudentListForMarkEntryListLiveData = new MutableLiveData<>();
    private TeacherApiEndPoints myNetworkClient;
    /**
     * Set by the last student-list request and read by the save request; all zero until a list has
     * been requested.
     */
    private int classId, sectionId, subjectId, examTypeId;

    public LiveData<List<ExamTypeModel>> getExamType() {
        return setExamType();
    }

    public TeacherMarksEntryViewModel(@NonNull Application application) {
        super(application);
        // The client is created once and shared by every request this view model makes.
        this.myNetworkClient = ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class);
    }

    public LiveData<List<StudentListForMarkEntryModel>> getStudentListForMarkEntry(int classId, int sectionId, int subjectId, int examTypeId) {
        this.classId = classId;
        this.sectionId = sectionId;
        this.subjectId = subjectId;
        this.examTypeId = examTypeId;
        return setStudentListForMarkEntry(KEY, classId, sectionId, subjectId, examTypeId);
    }
   public LiveData<PutTeacherMarksEntryReturn> putSaveMarkEntryResponse(List<StudentListForMarkEntryModel> studentListForMarkEntryModels) {
        return putSaveMarkEntry(studentListForMarkEntryModels);
   }


    private LiveData<PutTeacherMarksEntryReturn> putSaveMarkEntry(List<StudentListForMarkEntryModel> studentListForMarkEntryModels) {
        Pref pref = Pref.getInstance();
        // The save request carries the user id from Pref alongside the ids remembered from the
        // last list load.
        int userId = pref.getInt("user_id");
        myNetworkClient.putSaveMarkEntry(KEY, userId, classId, sectionId, subjectId, examTypeId, studentListForMarkEntryModels)
                .enqueue(new Callback<PutTeacherMarksEntryReturn>() {
                    @Override
                    public void onResponse(Call<PutTeacherMarksEntryReturn> call, Response<PutTeacherMarksEntryReturn> response) {
                            // Posts the body even when the response is unsuccessful, where
                            // Retrofit's body is null; the fragment treats that null as no
                            // response.
                            putstudentListForMarkEntryListLiveData.postValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<PutTeacherMarksEntryReturn> call, Throwable t) {
                        // A failed call posts nothing, so observers simply get no new value.
                        Timber.e(t, "onFailure: %s", t.getLocalizedMessage());

                    }
                });
        return putstudentListForMarkEntryListLiveData;
    }


    private LiveData<List<ExamTypeModel>> setExamType() {
        myNetworkClient.getExamTypes(KEY)
                .enqueue(new Callback<List<ExamTypeModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ExamTypeModel>> call, @NonNull Response<List<ExamTypeModel>> response) {
                        // Only successful replies are posted; otherwise the LiveData keeps
                        // whatever it held before.
                        if (response.isSuccessful()) {
                            examTypeListLiveData.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ExamTypeModel>> call, Throwable t) {

                    }
                });
        return examTypeListLiveData;

    }

    private LiveData<List<StudentListForMarkEntryModel>> setStudentListForMarkEntry(String key, int classId, int sectionId, int subjectId, int examType) {
        myNetworkClient.getStudentListForMarkEntry(key,classId, sectionId, subjectId, examType)
                .enqueue(new Callback<List<StudentListForMarkEntryModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<StudentListForMarkEntryModel>> call, @NonNull Response<List<StudentListForMarkEntryModel>> response) {
                        // As with exam types, an unsuccessful reply leaves the previously loaded
                        // student list in place.
                        if (response.isSuccessful()) {
                            studentListForMarkEntryListLiveData.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<StudentListForMarkEntryModel>> call, Throwable t) {
                        // Failure is only logged; nothing is posted, so the fragment's progress
                        // bar is hidden only when some value arrives.
                        Log.i(TAG, "onFailure: " + t.getLocalizedMessage());
                    }
                });
        return studentListForMarkEntryListLiveData;

    }
}
