/*
 * Sends one suggestion, built from the four constructor strings, as soon as the view model is
 * created, and exposes the server's reply through getDataList.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.SuggestionReturnParams;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.SuggestionSendParams;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestionViewModel extends ViewModel {

    /**
     * Holds no value until the reply arrives; after that it holds the reply body or null.
     */
    private MutableLiveData<SuggestionReturnParams> suggestionLiveData=new MutableLiveData<>();

    /**
     * Android's default ViewModel factory needs a no-argument constructor, so a custom factory
     * must supply these four values. Sending a second suggestion needs a new instance.
     */
    public SuggestionViewModel(String title, String description, String email, String contact) {

        // The four strings go out as given, including empty or null values, because nothing here
        // checks them.
        SuggestionSendParams suggestionParams=new SuggestionSendParams(title,description,email,contact);
        ObjServiceGenerator.createRequestGson(MyNetworkClient.class).getSuggestionMessage(suggestionParams)
                .enqueue(new Callback<SuggestionReturnParams>() {
                    @Override
                    public void onResponse(Call<SuggestionReturnParams> call, Response<SuggestionReturnParams> response) {
                        // A successful reply posts its body, possibly null. Error statuses and
                        // network failures post null, so observers always get a result.
                        if (response.isSuccessful()){
                            suggestionLiveData.postValue(response.body());
                        } else {
                            suggestionLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuggestionReturnParams> call, Throwable t) {
                        suggestionLiveData.postValue(null);
                    }
                });
    }

    /**
     * Read-only view of the reply holder, so callers can observe the reply but cannot post to it.
     */
    public LiveData<SuggestionReturnParams> getDataList() {
        return suggestionLiveData;
    }

}
