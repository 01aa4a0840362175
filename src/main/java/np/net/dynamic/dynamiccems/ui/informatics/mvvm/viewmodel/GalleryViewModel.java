/*
 * Fetches the gallery items in the constructor and publishes them through galleryLiveData to
 * getDataList callers. One request runs per ViewModel instance, and every observer shares its
 * result.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.GalleryModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryViewModel extends ViewModel {
    private MutableLiveData<List<GalleryModel>> galleryLiveData = new MutableLiveData<>();

    public GalleryViewModel() {
        MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        Call<List<GalleryModel>> galleryModelCall = myNetworkClient.getGallery("YOUR_API_KEY","json");
        galleryModelCall.enqueue(new Callback<List<GalleryModel>>() {
            @Override
            public void onResponse(Call<List<GalleryModel>> call, Response<List<GalleryModel>> response) {
                // Error replies and network failures post nothing, so a screen waiting on this
                // LiveData gets no callback when loading fails.
                if (response.isSuccessful()) {
                    galleryLiveData.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<GalleryModel>> call, Throwable t) {

            }
        });
    }

    public LiveData<List<GalleryModel>> getDataList() {
        return galleryLiveData;
    }
}
