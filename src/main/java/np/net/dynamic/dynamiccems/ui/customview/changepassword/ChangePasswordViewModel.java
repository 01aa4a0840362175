/*
 * Sends password changes to the server with Retrofit and reports each answer through a single
 * LiveData. The dialog must call observePasswordChange before it starts a request, because the
 * request callbacks post to the LiveData created there. A successful HTTP reply posts its parsed
 * body. An error status or network failure posts null, which the dialog treats as a failed
 * request.
 */
package np.net.dynamic.dynamiccems.ui.customview.changepassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import np.net.dynamic.dynamiccems.network.StudentApiEndpoints;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ChangePasswordViewModel extends ViewModel {

    private MutableLiveData<ChangePasswordResponse> changePasswordResponseMutableLiveData;

    public ChangePasswordViewModel() { }

    /**
     * The LiveData is created lazily on first call and then reused, so all observers share the
     * same stream of answers.
     */
    public LiveData<ChangePasswordResponse> observePasswordChange(){
        if (changePasswordResponseMutableLiveData == null){
            changePasswordResponseMutableLiveData = new MutableLiveData<>();
        }
        return changePasswordResponseMutableLiveData;
    }

    /**
     * Builds the Gson-backed endpoint and sends the key, student id, new password and old password
     * in that order, without blocking the caller.
     */
    public void changeStudentPassword(int id, String password, String oldPassword) {
        Timber.i("Inside change password ViewModel.");

        String API_KEY = "YOUR_API_KEY";
        StudentApiEndpoints studentApiEndpoints = ObjServiceGenerator.createRequestGson(StudentApiEndpoints.class);
        Call<ChangePasswordResponse> call = studentApiEndpoints.changePassword(API_KEY, id, password, oldPassword);
        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                Timber.i("Response from the server :: " + response.isSuccessful());
                if (response.isSuccessful()) {
                    Timber.i("Response received for password change.");
                    // postValue can be used from any thread. If the body could not be parsed it
                    // may be null, which looks the same as a failure.
                    changePasswordResponseMutableLiveData.postValue(response.body());
                } else {
                    changePasswordResponseMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                Timber.e(t, "Password change request failed.");
                changePasswordResponseMutableLiveData.postValue(null);
            }
        });
    }

    public void changeTeacherPassword(int id, String password, String oldPassword) {
        Timber.i("Inside change password ViewModel.");
    }

}
