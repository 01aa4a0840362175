package np.net.dynamic.dynamiccems.ui.teacher.resultsummary.singlestudentresult;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.BaseViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.TeacherResultSummaryParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleStudentResultViewModel extends BaseViewModel {

    private static final String TAG = "ScheduleViewModel";

    private MutableLiveData<List<SingleStudentResultModel>> mutableLiveData = new MutableLiveData<>();

    /**
     * Each call enqueues a new request and returns the same LiveData. Successful responses set
     * their body, which may be null; error responses and failures set null. The fragment treats
     * null as empty.
     */
    public MutableLiveData<List<SingleStudentResultModel>> getStudentMark(TeacherResultSummaryParam param, int studentId){

        String accessToken = "YOUR_ACCESS_TOKEN";

        // The exam type id is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        getApiInterfaceForTeacher().getStudentMark(accessToken, studentId,Integer.parseInt(param.getExamTypeId())).enqueue(new Callback<List<SingleStudentResultModel>>() {
            @Override
            public void onResponse(Call<List<SingleStudentResultModel>> call, Response<List<SingleStudentResultModel>> response) {
                if (response.isSuccessful()){
                    // Retrofit delivers Android callbacks on the main thread, so setValue can be
                    // used here.
                    mutableLiveData.setValue(response.body());
                } else {
                    mutableLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<SingleStudentResultModel>> call, Throwable t) {
                mutableLiveData.setValue(null);
            }
        });
        return mutableLiveData;
    }
}
