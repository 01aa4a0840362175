/*
 * Sends a teacher's complaint to the server through a Retrofit service and exposes the outcome as
 * LiveData. The fragment first calls observeComplainSend to get and observe the LiveData, then
 * calls sendComplain. The network callback posts either the response body or null into that same
 * LiveData.
 */
package np.net.dynamic.dynamiccems.ui.teacher.compain;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.customview.changepassword.ChangePasswordResponse;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherComposeComplainViewModel extends ViewModel {

    /**
     * Holds the latest send result. A new observer receives the last posted value when it starts
     * observing.
     */
    private MutableLiveData<ChangePasswordResponse> changePasswordResponseMutableLiveData;

    /**
     * Creates the LiveData lazily. The callback in sendComplain posts to this field without
     * creating it, so this method must have been called before any send completes.
     */
    public MutableLiveData<ChangePasswordResponse> observeComplainSend() {
        if (changePasswordResponseMutableLiveData == null){
            changePasswordResponseMutableLiveData = new MutableLiveData<>();
        }
        return changePasswordResponseMutableLiveData;
    }

    public void sendComplain(TeacherComplainPojo complainPojo) {
        // Retrofit's enqueue runs the call off the main thread, and postValue hands the result to
        // main-thread observers. An error status or a failed call posts null, as does a null
        // body, which the fragment reports as a connection error.
        ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class)
                .sendComplain("YOUR_REQUEST_KEY", complainPojo)
                .enqueue(new Callback<ChangePasswordResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ChangePasswordResponse> call, @NonNull Response<ChangePasswordResponse> response) {
                        if (response.isSuccessful()){
                            changePasswordResponseMutableLiveData.postValue(response.body());
                        } else {
                            changePasswordResponseMutableLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChangePasswordResponse> call, @NonNull Throwable t) {
                        changePasswordResponseMutableLiveData.postValue(null);
                    }
                });
    }

}
