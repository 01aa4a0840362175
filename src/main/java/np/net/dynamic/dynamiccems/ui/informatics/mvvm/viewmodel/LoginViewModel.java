/*
 * Handles staff, admin, student and parent login requests and reports each kind of result through
 * its own LiveData. One network client, made in the constructor, serves every request. Public
 * getters forward to private set methods that enqueue a call and return the shared field at once,
 * so a repeated login publishes into the object the screen already observes. Admin login is split:
 * authenticateAdmin starts the call and listenAdminAuth exposes the result.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.data.remote.response.StudentLoginResponse;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ParentLoginModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginViewModel extends ViewModel {

    /**
     * Created once in the constructor and used by every login method.
     */
    private MyNetworkClient myNetworkClient;
    /**
     * Shared by all getDataList calls; a second login replaces the first result, and null means
     * that login failed.
     */
    private MutableLiveData<List<LoginModel>> loginLiveData = new MutableLiveData<>();
    /**
     * Handed out as a MutableLiveData by listenAdminAuth, so any caller holding it can also write
     * to it.
     */
    private MutableLiveData<List<LoginModel>> adminLogin = new MutableLiveData<>();
    /**
     * Filled by setStudentLogin with the response list, or with null when the login fails.
     */
    private MutableLiveData<List<StudentLoginResponse>> studentloginLiveData = new MutableLiveData<>();
    /**
     * Filled by setParentLogin in the same way, with the list or with null.
     */
    private MutableLiveData<List<ParentLoginModel>> parentLoginLiveData = new MutableLiveData<>();

    public LoginViewModel() {
        myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
    }

    /**
     * Returns at once; the list, or null on failure, reaches observers later.
     */
    public LiveData<List<LoginModel>> getDataList(String username, String password) {
        return setLogin(username, password);
    }

    public LiveData<List<StudentLoginResponse>> getStudentProfile(String regCode, String otp) {
        return setStudentLogin(regCode, otp);
    }

    /**
     * LiveData delivers its latest value to a new observer, so a result posted before observing
     * starts is still seen.
     */
    public MutableLiveData<List<LoginModel>> listenAdminAuth() {
        return adminLogin;
    }

    public LiveData<List<ParentLoginModel>> getParentProfile(String regCode, String otp) {
        return setParentLogin(regCode, otp);
    }

    private LiveData<List<StudentLoginResponse>> setStudentLogin (String regCode, String otp) {
        // Each call enqueues a new request and none cancels an earlier one, so two logins in
        // flight may post in either order.
        Call<List<StudentLoginResponse>> loginModelCall = myNetworkClient.getStudentLogin("YOUR_API_KEY", regCode, otp);
        loginModelCall.enqueue(new Callback<List<StudentLoginResponse>>() {
            @Override
            public void onResponse(Call<List<StudentLoginResponse>> call, Response<List<StudentLoginResponse>> response) {
                // Logs the status before the value is posted.
                Timber.d("response was successful :: %s", response.isSuccessful());
                // Failed logins, both non-2xx and network errors, post null, so the screen gets
                // a signal to stop waiting.
                if (response.isSuccessful())
                    studentloginLiveData.postValue(response.body());
                else
                    studentloginLiveData.postValue(null);
            }

            @Override
            public void onFailure(Call<List<StudentLoginResponse>> call, Throwable t) {
                Timber.e(t, "student login failed");
                studentloginLiveData.postValue(null);
            }
        });
        return studentloginLiveData;
    }

    /**
     * Sends username and password and publishes a successful list, or null on failure, into loginLiveData.
     */
    private LiveData<List<LoginModel>> setLogin(String username, String password) {
        Call<List<LoginModel>> loginModelCall = myNetworkClient.getLogin("YOUR_API_KEY", username, password);
        loginModelCall.enqueue(new Callback<List<LoginModel>>() {
            @Override
            public void onResponse(Call<List<LoginModel>> call, Response<List<LoginModel>> response) {
                if (response.isSuccessful()) {
                    loginLiveData.postValue(response.body());
                } else {
                    loginLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<LoginModel>> call, Throwable t) {
                Timber.e(t, "login failed");
                loginLiveData.postValue(null);
            }
        });
        return loginLiveData;
    }

    /**
     * Returns nothing. The result reaches callers only through listenAdminAuth; failures post null.
     */
    public void authenticateAdmin(String username, String password) {
        // Follows the pattern of setLogin, but the result goes only into adminLogin instead of
        // being returned.
        Call<List<LoginModel>> modelCall = myNetworkClient.adminLogin("YOUR_API_KEY", username, password);
        modelCall.enqueue(new Callback<List<LoginModel>>() {
            @Override
            public void onResponse(Call<List<LoginModel>> call, Response<List<LoginModel>> response) {
                if (response.isSuccessful()) {
                    adminLogin.postValue(response.body());
                } else {
                    adminLogin.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<LoginModel>> call, Throwable t) {
                Timber.e(t, "admin login failed");
                adminLogin.postValue(null);
            }
        });
    }

    /**
     * Parent login by registration code and one-time code. Successful responses reach
     * parentLoginLiveData; failures post null.
     */
    private LiveData<List<ParentLoginModel>> setParentLogin(String regCode, String otp) {
        Call<List<ParentLoginModel>> loginModelCall = myNetworkClient.parentLogin("YOUR_API_KEY", regCode, otp);
        loginModelCall.enqueue(new Callback<List<ParentLoginModel>>() {
            @Override
            public void onResponse(Call<List<ParentLoginModel>> call, Response<List<ParentLoginModel>> response) {
                if (response.isSuccessful()) {
                    parentLoginLiveData.postValue(response.body());
                } else {
                    parentLoginLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<ParentLoginModel>> call, Throwable t) {
                Timber.e(t, "parent login failed");
                parentLoginLiveData.postValue(null);
            }
        });
        return parentLoginLiveData;
    }
}
