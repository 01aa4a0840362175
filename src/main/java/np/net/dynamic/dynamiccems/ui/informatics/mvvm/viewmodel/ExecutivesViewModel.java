/*
 * Loads the executives list once, when the ViewModel is built, and stores it in liveData, which
 * getDataList returns. The request runs in the background, and its callback posts only the bodies
 * of successful replies.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ExecutivesModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExecutivesViewModel extends ViewModel {
    private MutableLiveData<List<ExecutivesModel>> liveData = new MutableLiveData<>();

    public ExecutivesViewModel() {
        MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        Call<List<ExecutivesModel>> executivesModelCall = myNetworkClient.getExecutivesList("YOUR_API_KEY","json");
        executivesModelCall.enqueue(new Callback<List<ExecutivesModel>>() {
            @Override
            public void onResponse(Call<List<ExecutivesModel>> call, Response<List<ExecutivesModel>> response) {
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                }
            }

            // Failures are ignored, so liveData stays without a value and its observers never fire
            // for this instance.
            @Override
            public void onFailure(Call<List<ExecutivesModel>> call, Throwable t) {

            }
        });
    }

    public LiveData<List<ExecutivesModel>> getDataList() {
        return liveData;
    }

}
