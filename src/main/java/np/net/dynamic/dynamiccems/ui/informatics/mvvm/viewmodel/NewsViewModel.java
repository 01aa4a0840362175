/*
 * Loads the notice list once, when the view model is created, and keeps the result in a LiveData
 * that observers read through getDataList.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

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

public class NewsViewModel extends ViewModel {
    /**
     * Holds no value until the request finishes; after that it holds the list or null.
     */
    private final MutableLiveData<List<NoticeModel>> newsLiveData=new MutableLiveData<>();

    /**
     * The request is sent from the constructor, so each instance fetches exactly once, and no
     * method here sends it again.
     */
    public NewsViewModel() {

        ObjServiceGenerator.createRequestGson(MyNetworkClient.class).getNoticeList("YOUR_API_KEY","json")
                .enqueue(new Callback<List<NoticeModel>>() {
                    @Override
                    public void onResponse(Call<List<NoticeModel>> call, Response<List<NoticeModel>> response) {
                        // A successful reply with no body posts null. On failure or an error
                        // status null is posted as well, so observers always fire.
                        if (response.isSuccessful()){
                            newsLiveData.postValue(response.body());
                        } else {
                            newsLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NoticeModel>> call, Throwable t) {
                        newsLiveData.postValue(null);
                    }
                });
    }

    /**
     * Returned as read-only LiveData, so callers can observe the result but cannot post to it.
     */
    public LiveData<List<NoticeModel>> getDataList() {
        return newsLiveData;
    }

}
