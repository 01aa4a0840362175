/*
 * Loads lists of ServiceModel entries from one endpoint, getFacilitiesList, which each method
 * calls with a different second argument: 3 in the constructor, then 4, 2 and 5 in the other
 * loaders. The constructor and getAcademicPrograms post into lasting fields, read through
 * getDataList and observeAcademicPrograms. getServicesAndFacilitiesOnly and getOnlyFacilities
 * return a new LiveData on each call. Error statuses and network failures post an empty list
 * rather than null; only the constructor also replaces a null success body with an empty list.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ServiceModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ServiceViewModel extends ViewModel {
    /**
     * Filled by the constructor's request and read through getDataList.
     */
    private MutableLiveData<List<ServiceModel>> serviceLiveData=new MutableLiveData<>();
    /**
     * Holds no value until getAcademicPrograms is called. Observing before or after that call both
     * work, because LiveData hands a new observer its latest value.
     */
    private MutableLiveData<List<ServiceModel>> academicPrograms=new MutableLiveData<>();
    /**
     * One Retrofit service shared by all four requests.
     */
    private MyNetworkClient myNetworkClient=ObjServiceGenerator.createRequestGson(MyNetworkClient.class);

    public ServiceViewModel() {
        // Sent as soon as the view model is built, so getDataList observers get a result without
        // any further call.
        myNetworkClient.getFacilitiesList("YOUR_API_KEY",3,"json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(Call<List<ServiceModel>> call, Response<List<ServiceModel>> response) {
                        if (response.isSuccessful() && response.body()!=null){
                            serviceLiveData.postValue(response.body());
                            for (ServiceModel mod:response.body()){
                                Timber.i("onResponse: %s",mod);
                            }
                        }else{
                            serviceLiveData.postValue(new ArrayList<>());
                        }

                    }

                    @Override
                    public void onFailure(Call<List<ServiceModel>> call, Throwable t) {
                        serviceLiveData.postValue(new ArrayList<>());
                        Timber.i("onFailure: %s",t.getMessage());
                    }
                });
    }

    /**
     * Each call sends a new request and returns a new holder, so repeated calls make repeated
     * requests, and earlier holders keep their old values. A successful reply with no body posts
     * null here, unlike in the constructor.
     */
    public MutableLiveData<List<ServiceModel>> getServicesAndFacilitiesOnly(){
        MutableLiveData<List<ServiceModel>> mld=new MutableLiveData<>();

        myNetworkClient.getFacilitiesList("YOUR_API_KEY",4,"json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(Call<List<ServiceModel>> call, Response<List<ServiceModel>> response) {
                        if(response.isSuccessful()){
                            mld.postValue(response.body());
                            Timber.d("response body: %s",response.body());
                            Timber.i("onResponse: getServicesAndFacilitiesOnly()");
                        }else{
                            mld.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ServiceModel>> call, Throwable t) {
                        Timber.i("onFailure: getServicesAndFacilitiesOnly() %s",t.getMessage());
                        mld.postValue(new ArrayList<>());
                    }
                });
        return mld;
    }

    /**
     * Follows the same pattern as getServicesAndFacilitiesOnly but passes 2. A null success body
     * is posted as null.
     */
    public MutableLiveData<List<ServiceModel>> getOnlyFacilities() {
        MutableLiveData<List<ServiceModel>> mld=new MutableLiveData<>();

        myNetworkClient.getFacilitiesList("YOUR_API_KEY",2,"json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(Call<List<ServiceModel>> call, Response<List<ServiceModel>> response) {
                        if(response.isSuccessful()){
                            mld.postValue(response.body());
                            Timber.i("onResponse: getServicesAndFacilitiesOnly()");
                        }else{
                            mld.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ServiceModel>> call, Throwable t) {
                        mld.postValue(new ArrayList<>());
                        Timber.i("onFailure: getServicesAndFacilitiesOnly() %s",t.getMessage());
                    }
                });
        return mld;
    }

    public LiveData<List<ServiceModel>> getDataList() {
        return serviceLiveData;
    }

    /**
     * Returns the same shared holder every time, unlike the per-call loaders.
     */
    public MutableLiveData<List<ServiceModel>> observeAcademicPrograms(){
        return academicPrograms;
    }

    /**
     * Posts into the shared academicPrograms holder rather than returning one. Calling it again
     * sends another request, and whichever reply is posted last replaces the earlier value.
     */
    public void getAcademicPrograms() {
        myNetworkClient.getFacilitiesList("YOUR_API_KEY",5,"json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(Call<List<ServiceModel>> call, Response<List<ServiceModel>> response) {
                        if (response.isSuccessful()){
                            academicPrograms.postValue(response.body());
                            Timber.i("onResponse: getAcademicPrograms()");
                        }else{
                            academicPrograms.postValue(new ArrayList<>());
                        }

                    }

                    @Override
                    public void onFailure(Call<List<ServiceModel>> call, Throwable t) {
                        Timber.i("onFailure: %s",t.getMessage());
                        academicPrograms.postValue(new ArrayList<>());
                    }
                });
    }
}
