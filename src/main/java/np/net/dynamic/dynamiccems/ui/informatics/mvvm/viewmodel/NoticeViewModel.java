/*
 * Fetches the notice list once at construction, using the same endpoint and arguments as
 * NewsViewModel, and exposes the result through getDataList. It also logs the outcome with
 * android.util.Log.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.NoticeModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeViewModel extends ViewModel {

    /**
     * Tag passed to every Log.i call in this class.
     */
    private static final String TAG = "AboutSchoolViewModel";

    /**
     * Holds no value until the callback posts the list or null.
     */
    private MutableLiveData<List<NoticeModel>> noticeLiveData=new MutableLiveData<>();

    /**
     * Each instance sends its single request here, and nothing sends it again later, so a failed
     * load stays null for the life of the view model.
     */
    public NoticeViewModel() {


        ObjServiceGenerator.createRequestGson(MyNetworkClient.class).getNoticeList("YOUR_API_KEY","json")
                .enqueue(new Callback<List<NoticeModel>>() {
                    @Override
                    public void onResponse(Call<List<NoticeModel>> call, Response<List<NoticeModel>> response) {
                        // Successful replies post their body, possibly null. Error statuses and
                        // network failures post null, so observers always fire.
                        if (response.isSuccessful()){
                            noticeLiveData.postValue(response.body());
                            Log.i(TAG, "onResponse: ");
                        } else {
                            noticeLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NoticeModel>> call, Throwable t) {
                        Log.i(TAG, "onFailure: "+t.getMessage());
                        noticeLiveData.postValue(null);
                    }
                });


    }


    /**
     * Read-only view of the holder, so only the callbacks above can change its value.
     */
    public LiveData<List<NoticeModel>> getDataList() {
        return noticeLiveData;
    }
}
