/*
 * Sends the exam attendance requests through Retrofit and hands the results to the screen as
 * LiveData. The student list and the save result each live in one LiveData created in the
 * constructor, so every request overwrites the previous value. Paper types get a new LiveData per
 * call. On failure the student list posts null, the save posts an object built by failedSave, and
 * paper types post nothing.
 */
package np.net.dynamic.dynamiccems.ui.teacher.examattendance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.BaseViewModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnPaperTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnSaveStudentExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendPaperTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.SendSaveStudentExamAttendance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamAttendanceViewModel extends BaseViewModel {
    /**
     * Shared by every sendStudentListForExamAttendance call. After a failed or non-2xx fetch it
     * holds null.
     */
    private MutableLiveData<List<ReturnStudentListForExamAttendanceModel>> studentListLiveData;
    /**
     * Returned by every putSaveStudentExamAttendance call. Its held value is what the fragment's
     * observeNextResult skips.
     */
    private MutableLiveData<ReturnSaveStudentExamAttendanceModel> saveStudentExamAttendanceLiveData;

    public ExamAttendanceViewModel() {
        studentListLiveData = new MutableLiveData<>();
        saveStudentExamAttendanceLiveData = new MutableLiveData<>();
    }

    /**
     * Each call sends a new request and returns a new LiveData. postValue works from any thread,
     * and the value arrives after the call returns.
     */
    public LiveData<ReturnPaperTypeModel> getPaperType(SendPaperTypeModel params){
        MutableLiveData<ReturnPaperTypeModel> paperTypeLiveData = new MutableLiveData<>();
        getApiInterface()
                .getPaperType("json", params)
                .enqueue(new Callback<ReturnPaperTypeModel>() {
                    @Override
                    public void onResponse(Call<ReturnPaperTypeModel> call, Response<ReturnPaperTypeModel> response) {
                        // Non-2xx responses and failures post nothing. A 2xx response with no body
                        // posts null.
                        if (response.isSuccessful()){
                            paperTypeLiveData.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnPaperTypeModel> call, Throwable t) {

                    }
                });

        return paperTypeLiveData;

    }

    /**
     * Sends no request; sendStudentListForExamAttendance fills the LiveData this returns.
     */
    public LiveData<List<ReturnStudentListForExamAttendanceModel>> getStudentListForExamAttendance(){
        return studentListLiveData;
    }

    public void sendStudentListForExamAttendance(SendStudentListForExamAttendanceModel params){
        getApiInterface().getStudentListForExamAttendance("json", params).enqueue(new Callback<List<ReturnStudentListForExamAttendanceModel>>() {
            @Override
            public void onResponse(Call<List<ReturnStudentListForExamAttendanceModel>> call, Response<List<ReturnStudentListForExamAttendanceModel>> response) {

                // A 2xx response posts its body, which may itself be null, and the fragment treats
                // null and an empty list the same way.
                if (response.isSuccessful()){
                    studentListLiveData.postValue(response.body());
                } else {
                    // Posting null on errors makes the fragment clear its rows instead of keeping
                    // the previous students shown.
                    studentListLiveData.postValue(null);
                }

            }

            @Override
            public void onFailure(Call<List<ReturnStudentListForExamAttendanceModel>> call, Throwable t) {
                studentListLiveData.postValue(null);
            }
        });
    }

    /**
     * Every call posts into the same saveStudentExamAttendanceLiveData. It keeps the last
     * response, so a new observer receives the previous result at once. A failed or non-2xx
     * request posts a result that carries the error message.
     */
    public LiveData<ReturnSaveStudentExamAttendanceModel> putSaveStudentExamAttendance(int userId, List<SendSaveStudentExamAttendance> attendanceList){

        getApiInterface().putSaveStudentExamAttendance("json", userId, "YOUR_API_TOKEN", attendanceList).enqueue(new Callback<ReturnSaveStudentExamAttendanceModel>() {
            @Override
            public void onResponse(Call<ReturnSaveStudentExamAttendanceModel> call, Response<ReturnSaveStudentExamAttendanceModel> response) {

                if (response.isSuccessful()){
                    // A 2xx response with no body posts null, which the fragment reports as a
                    // successful save.
                    saveStudentExamAttendanceLiveData.postValue(response.body());
                } else {
                    saveStudentExamAttendanceLiveData.postValue(failedSave());
                }

            }

            @Override
            public void onFailure(Call<ReturnSaveStudentExamAttendanceModel> call, Throwable t) {
                saveStudentExamAttendanceLiveData.postValue(failedSave());
            }
        });

        return saveStudentExamAttendanceLiveData;
    }

    /**
     * Only the message is set, and the fragment shows it in a snackbar.
     */
    private static ReturnSaveStudentExamAttendanceModel failedSave() {
        ReturnSaveStudentExamAttendanceModel failed = new ReturnSaveStudentExamAttendanceModel();
        failed.setResponseMSG("There was an error attendance could not be completed.");
        return failed;
    }

    /**
     * Asks ObjServiceGenerator for a TeacherApiEndPoints service on each request instead of
     * keeping one in a field.
     */
    private TeacherApiEndPoints getApiInterface(){ return ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class); }
}
