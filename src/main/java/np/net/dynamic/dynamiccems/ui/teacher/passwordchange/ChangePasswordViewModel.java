/*
 * Both change methods enqueue the same changePassword call on the interface from
 * getApiInterfaceForTeacher. They pass the id, new password and current password in that order,
 * and differ only in their names. Replies are delivered with postValue, which may be called from
 * any thread. observePasswordChange must be called before either change method, since the
 * callbacks post to the field it creates. The fragment does this in onActivityCreated.
 */
package np.net.dynamic.dynamiccems.ui.teacher.passwordchange;

import androidx.lifecycle.MutableLiveData;

import np.net.dynamic.dynamiccems.ui.BaseViewModel;
import np.net.dynamic.dynamiccems.ui.customview.changepassword.ChangePasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Sends password change requests and publishes responses through one LiveData shared by both user
 * types. A null value means the request failed.
 */
public class ChangePasswordViewModel extends BaseViewModel {

    /**
     * Created lazily by observePasswordChange and reused afterwards.
     */
    private MutableLiveData<ChangePasswordResponse> changePasswordResponseMutableLiveData;

    /**
     * Returns the same instance on each call, so every observer sees replies for both user types.
     */
    public MutableLiveData<ChangePasswordResponse> observePasswordChange() {
        if (changePasswordResponseMutableLiveData == null) {
            changePasswordResponseMutableLiveData = new MutableLiveData<>();
        }
        return changePasswordResponseMutableLiveData;
    }

    public void changeStudentPassword(int userId, String newPassword, String currentPassword) {
        Timber.i("Inside change password ViewModel.");
        // enqueue returns at once, and the reply comes later through one of the two callbacks.
        getApiInterfaceForTeacher().changePassword("YOUR_PASS_KEY", userId, newPassword, currentPassword).enqueue(
                new Callback<ChangePasswordResponse>() {
                    @Override
                    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                        Timber.i("Response from the server :: " + response.isSuccessful());
                        // Successful HTTP responses post their body. Error responses and network
                        // failures post null, so observers hear about them too.
                        if (response.isSuccessful()) {
                            Timber.i("Response received for password change.");
                            // A successful reply with no body also posts null, which observers
                            // treat like a failure.
                            changePasswordResponseMutableLiveData.postValue(response.body());
                        } else {
                            changePasswordResponseMutableLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                        Timber.e(t, "Password change request failed.");
                        // Reached when no HTTP reply was obtained or it could not be converted.
                        // The throwable is logged before null is posted.
                        changePasswordResponseMutableLiveData.postValue(null);
                    }
                }
        );
    }

    /**
     * Same request and outcome handling as changeStudentPassword. The only difference is that the
     * fragment passes the saved employee id here.
     */
    public void changeTeacherPassword(int userId, String newPassword, String currentPassword) {
        Timber.i("Inside change password ViewModel.");
        getApiInterfaceForTeacher().changePassword("YOUR_PASS_KEY", userId, newPassword, currentPassword).enqueue(
                new Callback<ChangePasswordResponse>() {
                    @Override
                    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                        Timber.i("Response from the server :: " + response.isSuccessful());
                        if (response.isSuccessful()) {
                            Timber.i("Response received for password change.");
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
                }
        );
    }
}
