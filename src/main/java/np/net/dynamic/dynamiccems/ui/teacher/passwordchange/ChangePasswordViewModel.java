package np.net.dynamic.dynamiccems.ui.teacher.passwordchange;

import androidx.lifecycle.MutableLiveData;

import np.net.dynamic.dynamiccems.ui.BaseViewModel;
import np.net.dynamic.dynamiccems.ui.customview.changepassword.ChangePasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Sends password change requests and publishes successful responses through one LiveData shared by
 * both user types.
 */
public class ChangePasswordViewModel extends BaseViewModel {

    private MutableLiveData<ChangePasswordResponse> changePasswordResponseMutableLiveData;

    /**
     * Creates the LiveData on first call. The request callbacks post to this field, so this method
     * must run before any response arrives.
     */
    public MutableLiveData<ChangePasswordResponse> observePasswordChange() {
        if (changePasswordResponseMutableLiveData == null) {
            changePasswordResponseMutableLiveData = new MutableLiveData<>();
        }
        return changePasswordResponseMutableLiveData;
    }

    public void changeStudentPassword(int userId, String newPassword, String currentPassword) {
        Timber.i("Inside change password ViewModel.");
        // Students and teachers use the same teacher API call. Only the id passed in differs.
        getApiInterfaceForTeacher().changePassword("YOUR_PASS_KEY", userId, newPassword, currentPassword).enqueue(
                new Callback<ChangePasswordResponse>() {
                    @Override
                    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                        Timber.i("Response from the server :: " + response.isSuccessful());
                        // Only successful HTTP responses are posted. Error responses and network
                        // failures post nothing, so observers hear nothing for them.
                        if (response.isSuccessful()) {
                            Timber.i("Response received for password change.");
                            // postValue can be called from whichever thread the callback runs on.
                            // The value reaches observers on the main thread.
                            changePasswordResponseMutableLiveData.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {

                    }
                }
        );
    }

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
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {

                    }
                }
        );
    }
}
