/*
 * Fetches result summaries for a teacher's selection and publishes them through one LiveData that
 * is created lazily. fetchResultSummary sends the pass key, class, section and exam type from the
 * param, plus the employee id, as an asynchronous Retrofit call. Its callback then sets the
 * LiveData to the list on success, or to null on an error response or failure.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.BaseViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.TeacherResultSummaryParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherResultSummaryViewModel extends BaseViewModel {

    private MutableLiveData<List<TeacherResultSummaryPojo>> teacherResultSummaryPojoMutableLiveData;

    /**
     * The LiveData is created on first call, and later calls return that same instance. This must
     * be called at least once before fetchResultSummary, because the callbacks write to the field
     * directly.
     */
    public MutableLiveData<List<TeacherResultSummaryPojo>> observeResultSummary(){
        if(teacherResultSummaryPojoMutableLiveData==null){
            teacherResultSummaryPojoMutableLiveData=new MutableLiveData<>();
        }
        return teacherResultSummaryPojoMutableLiveData;
    }
    /**
     * Each call starts a new request. If several are in flight, the last response to arrive sets
     * the value that observers see.
     */
    public void fetchResultSummary(TeacherResultSummaryParam param,int employee_id){
        getApiInterfaceForTeacher()
                .getStudentResultSummary(param.getPassKey(),
                        param.getClassId(),
                        param.getSectionId(),
                        param.getExamTypeId(),
                        employee_id).enqueue(new Callback<List<TeacherResultSummaryPojo>>() {
            @Override
            public void onResponse(Call<List<TeacherResultSummaryPojo>> call, Response<List<TeacherResultSummaryPojo>> response) {
                // Successful responses publish their body; error responses publish null. A null
                // value is shown as empty by the fragment. Retrofit on Android runs callbacks on the main thread,
                // so setValue is allowed here.
                if(response.isSuccessful()){
                    teacherResultSummaryPojoMutableLiveData.setValue(response.body());
                } else {
                    teacherResultSummaryPojoMutableLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<TeacherResultSummaryPojo>> call, Throwable t) {
                // On a network or conversion failure the error is dropped, and observers receive
                // null, just as for an unsuccessful response.
                teacherResultSummaryPojoMutableLiveData.setValue(null);
            }
        });
    }
}
