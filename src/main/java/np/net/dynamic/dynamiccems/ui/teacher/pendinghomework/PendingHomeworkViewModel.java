/*
 * Loads the list of pending homework and exposes it to observers through LiveData.
 * fetchPendingHomeworks builds one request from the ids in the given params and enqueues it. On a
 * successful response the body is posted into pendingHomeworks, and whatever observes
 * getPendingHomeworks receives it. A failed call is only logged, so observers keep the last list
 * they had.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomework;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PendingHomeworkViewModel extends ViewModel {

    /**
     * Holds no value until the first successful response, so observers get nothing before then.
     */
    private MutableLiveData<List<PendingHomeworkResponse>> pendingHomeworks = new MutableLiveData<>();

    public LiveData<List<PendingHomeworkResponse>> getPendingHomeworks() {
        return pendingHomeworks;
    }

    public void fetchPendingHomeworks(PendingHomeworkParams phParam) {

        ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class)
                .getPendingHomeworkList("YOUR_API_KEY",
                        phParam.getUserId(), phParam.getEmployeeId(), phParam.getClassId(),
                        phParam.getSectionId(), phParam.getSubjectId(), "json")
                .enqueue(new Callback<List<PendingHomeworkResponse>>() {
                    @Override
                    public void onResponse(Call<List<PendingHomeworkResponse>> call, Response<List<PendingHomeworkResponse>> response) {
                        if (response.isSuccessful()) {
                            // postValue can be called from any thread and delivers on the main
                            // thread. A null body is posted as well, so observers must handle a
                            // null list.
                            pendingHomeworks.postValue(response.body());
                            if (response.body() != null) {
                                // The count is logged only after the null check, because size() on
                                // a null body would throw.
                                Timber.i("Data count of new data in the %s", response.body().size());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<PendingHomeworkResponse>> call, Throwable t) {
                        // Nothing is posted on failure, so the previous list stays in place.
                        Timber.d("Bad Response");
                    }
                });
    }

    /**
     * Writes each id from the params at info level, one line per id.
     */
    private void logParam(PendingHomeworkParams param) {
        Timber.i("Pending Homework Class id::%s", param.getClassId());
        Timber.i("Pending Homework Section ID::%s", param.getSectionId());
        Timber.i("Pending Homework subject ID::%s", param.getSubjectId());
        Timber.i("Pending Homework Employee ID::%s", param.getEmployeeId());
        Timber.i("Pending Homework User ID::%s", param.getUserId());
    }

}
