/*
 * Fetches the company record list once per getDataList call and hands it to the UI through
 * LiveData. Each call builds a network client, enqueues one request and returns a brand-new
 * LiveData that the callback fills later, so a caller must observe the object returned by that
 * same call.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.data.remote.response.GetCompanyResponse;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AboutSchoolViewModel extends ViewModel {
    private static final String TAG = "AboutSchoolViewModel";

    public LiveData<List<GetCompanyResponse>> getDataList() {
        // A new instance on every call, so two calls give two independent streams that never share
        // a result.
        final MutableLiveData<List<GetCompanyResponse>> aboutLiveData = new MutableLiveData<>();
        MyNetworkClient client = getNetworkClient();
        Call<List<GetCompanyResponse>> call = client.getCompany("YOUR_API_KEY");
        call.enqueue(new Callback<List<GetCompanyResponse>>() {
            @Override
            public void onResponse(Call<List<GetCompanyResponse>> call, Response<List<GetCompanyResponse>> response) {
                // A non-2xx reply carries no parsed body, so this sets null; setValue must run on
                // the main thread.
                aboutLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<GetCompanyResponse>> call, Throwable t) {
                // A failure is only logged, so the LiveData keeps no value and its observers are
                // never called.
                Timber.d(t.getLocalizedMessage());
            }
        });
        return aboutLiveData;
    }

    private MyNetworkClient getNetworkClient() {
        return ObjServiceGenerator.createRequestGson(MyNetworkClient.class);

    }
}
