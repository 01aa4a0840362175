/*
 * Fetches the developer list once, in the constructor, and exposes it through developerLiveData,
 * which getDataList returns unchanged. Only 2xx responses are posted; the failure path just writes
 * to the log, so observers receive nothing when the request fails.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.DeveloperModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DevelopersViewModel extends ViewModel {
    private static final String TAG = "AboutSchoolViewModel";
    private MutableLiveData<List<DeveloperModel>> developerLiveData = new MutableLiveData<>();

    public DevelopersViewModel() {
        MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        Call<List<DeveloperModel>> developerModelCall = myNetworkClient.getDeveloperList("YOUR_API_KEY","json");
        developerModelCall.enqueue(new Callback<List<DeveloperModel>>() {
            @Override
            public void onResponse(Call<List<DeveloperModel>> call, Response<List<DeveloperModel>> response) {
                if (response.isSuccessful()) {
                    // postValue hands the list over to the main thread, so observers may get it
                    // after the log line below has run.
                    developerLiveData.postValue(response.body());
                    Log.i(TAG, "onResponse: ");
                }
            }

            @Override
            public void onFailure(Call<List<DeveloperModel>> call, Throwable t) {
                // The LiveData stays unset here, so a screen waiting on it gets no signal that
                // loading failed.
                Log.i(TAG, "onFailure: "+t.getMessage());
            }
        });
    }

    public LiveData<List<DeveloperModel>> getDataList() {
        return developerLiveData;
    }
}
