/*
 * Requests the image slider list once, when the ViewModel is created, and publishes it through the
 * one LiveData that getDataList returns. A successful reply posts the parsed list, a network
 * failure posts null, and a non-2xx reply posts nothing.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ImageSliderModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardViewModel extends ViewModel {
    private static final String TAG = "DashboardViewModel";
    /**
     * Written from the Retrofit callbacks with postValue, which may be called from any thread.
     */
    private MutableLiveData<List<ImageSliderModel>> imageSliderLiveData = new MutableLiveData<>();

    public DashboardViewModel () {
        MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        Call<List<ImageSliderModel>> sliderModelCall = myNetworkClient.getImageSlider("YOUR_API_KEY","json");
        sliderModelCall.enqueue(new Callback<List<ImageSliderModel>>() {
            @Override
            public void onResponse(Call<List<ImageSliderModel>> call, Response<List<ImageSliderModel>> response) {
                // A non-2xx reply leaves the previous value in place and fires no observer, unlike
                // the failure path below.
                if (response.isSuccessful()) {
                    imageSliderLiveData.postValue(response.body());
                }
            }

            // Failures post null, so observers fire and can see that no list arrived.
            @Override
            public void onFailure(Call<List<ImageSliderModel>> call, Throwable t) {
                Log.e(TAG, "Image slider request failed", t);
                imageSliderLiveData.postValue(null);
            }
        });
    }

    public LiveData<List<ImageSliderModel>> getDataList () {
        return imageSliderLiveData;
    }
}
