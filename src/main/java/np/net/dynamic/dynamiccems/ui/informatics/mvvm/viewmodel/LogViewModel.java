/*
 * Loads the notification log for the current user and returns it through one shared LiveData.
 * getNotificationLog picks a request by userType, keeps it in listCall, enqueues it and returns
 * liveData at once; the parsed list arrives later through postValue.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LogModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogViewModel extends ViewModel {
    private MutableLiveData<List<LogModel>> liveData = new MutableLiveData<>();
    private Call<List<LogModel>> listCall;
    /**
     * Repeated calls reuse the same liveData, so the response that arrives last wins.
     */
    public LiveData<List<LogModel>> getNotificationLog(int studentId, int staffId, int userType) {
        MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        // userType 1 fetches the student log by studentId, 3 or 4 fetch the teacher log by
        // staffId, and any other value fetches the teacher log with id 0; each branch ignores the
        // id it does not use.
        if (userType == 1) {
            listCall = myNetworkClient.getStudentNotificationLog("YOUR_API_KEY", studentId);
        } else if (userType == 3 || userType == 4) {
            listCall = myNetworkClient.getTeacherNotificationLog("YOUR_API_KEY", staffId);
        } else {
            listCall = myNetworkClient.getTeacherNotificationLog("YOUR_API_KEY", 0);
        }
        if (listCall != null) {
            listCall.enqueue(new Callback<List<LogModel>>() {
                @Override
                public void onResponse(Call<List<LogModel>> call, Response<List<LogModel>> response) {
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }
                    // Runs for every reply, so for a non-2xx reply the logged body is null.
                    Log.i("test_info", "response" +response.body());
                }

                @Override
                public void onFailure(Call<List<LogModel>> call, Throwable t) {
                    Log.i("test_info", "Failure"+t.getLocalizedMessage());

                }
            });
        } else {
            liveData = null;
        }
        return liveData;
    }

}
