/*
 * Loads the contacts list as soon as the ViewModel is constructed and exposes it as LiveData. The
 * constructor enqueues a single request whose callback fills contactsLiveData, and getDataList
 * hands out that field. Every observer shares the one result, and no method reloads it.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ContactsModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsViewModel extends ViewModel {
    private MutableLiveData<List<ContactsModel>> contactsLiveData = new MutableLiveData<>();

    public ContactsViewModel() {
        MyNetworkClient client = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        Call<List<ContactsModel>> contactsModelCall = client.getContactsList("YOUR_API_KEY","json");
        contactsModelCall.enqueue(new Callback<List<ContactsModel>>() {
            @Override
            public void onResponse(Call<List<ContactsModel>> call, Response<List<ContactsModel>> response) {
                // Only 2xx responses are posted, so error replies and network failures leave the
                // LiveData unset and observers see nothing at all.
                if (response.isSuccessful())
                    contactsLiveData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<List<ContactsModel>> call, Throwable t) {

            }
        });
    }

    public LiveData<List<ContactsModel>> getDataList() {
        return contactsLiveData;
    }
}
