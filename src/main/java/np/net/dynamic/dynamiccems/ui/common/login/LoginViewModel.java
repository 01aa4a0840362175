/*
 * Starts each login request and hands back a new MutableLiveData at once, before any response
 * arrives. Every request is enqueued with Retrofit; its callback posts the body on a 2xx response
 * and null on failure, and every method except loginStudent also posts null for a non-2xx status.
 * The admin and loginStudent requests send a parameter object through RetrofitNetworkClient, while
 * the student-check and teacher requests pass the pass key, username and password as separate
 * arguments to a MyNetworkClient from ObjServiceGenerator.
 */
package np.net.dynamic.dynamiccems.ui.common.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.data.remote.request.AdminLoginParam;
import np.net.dynamic.dynamiccems.data.remote.request.StudentLoginParam;
import np.net.dynamic.dynamiccems.data.remote.request.TeacherLoginParam;
import np.net.dynamic.dynamiccems.data.remote.response.AdminLoginResponse;
import np.net.dynamic.dynamiccems.data.remote.response.StudentLoginResponse;
import np.net.dynamic.dynamiccems.network.RetrofitNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginViewModel extends ViewModel {

    /**
     * Sent as the pass key in every request; the teacher request and TeacherLoginParam also use
     * STUDENT_PASS_KEY.
     */
    private static final String ADMIN_PASS_KEY = "YOUR_PASS_KEY";
    private static final String STUDENT_PASS_KEY = "YOUR_PASS_KEY";

    public MutableLiveData<AdminLoginResponse> loginAdmin(String username, String pwd) {
        // A fresh LiveData per call, so each result reaches only the observer registered for that
        // request.
        final MutableLiveData<AdminLoginResponse> loginResponse = new MutableLiveData<>();

        AdminLoginParam adminLoginParam = getAdminLoginParam(username, pwd);

        Call<AdminLoginResponse> loginCall = RetrofitNetworkClient.getAdminClient().loginUserAsAdmin(adminLoginParam);

        loginCall.enqueue(new Callback<AdminLoginResponse>() {
            @Override
            public void onResponse(Call<AdminLoginResponse> call, Response<AdminLoginResponse> response) {
                // For a non-2xx response null is posted, as in onFailure, so the observer can close
                // the activity's progress dialog.
                if (response.isSuccessful()) {
                    loginResponse.postValue(response.body());
                } else {
                    loginResponse.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<AdminLoginResponse> call, Throwable t) {
                Timber.i("onFailure: %s", t.getLocalizedMessage());
                t.printStackTrace();

                // Null tells the observer the request failed, which is also its cue to close the
                // progress dialog.
                loginResponse.postValue(null);
            }
        });

        return loginResponse;
    }

    /**
     * Packs the pass key and credentials into the body object the admin endpoint receives.
     */
    private AdminLoginParam getAdminLoginParam(String username, String pwd) {
        AdminLoginParam loginModel = new AdminLoginParam();

        loginModel.setPassKey(ADMIN_PASS_KEY);
        loginModel.setUserName(username);
        loginModel.setPwd(pwd);

        return loginModel;
    }

    /**
     * The student login LoginActivity calls; the server's list is passed through whole, and
     * reading only its first element is left to the observer.
     */
    public MutableLiveData<List<StudentLoginResponse>> isValidStudent(String username, String password) {
        MutableLiveData<List<StudentLoginResponse>> isValidStudentLiveData = new MutableLiveData<>();
        MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        // The pass key, username and password go as separate arguments in that order, not as a
        // parameter object.
        Call<List<StudentLoginResponse>> call = myNetworkClient.getStudentLogin(STUDENT_PASS_KEY, username, password);

        call.enqueue(new Callback<List<StudentLoginResponse>>() {
            @Override
            public void onResponse(Call<List<StudentLoginResponse>> call, Response<List<StudentLoginResponse>> response) {
                Timber.d("response was successful :: %s", response.isSuccessful());
                if (response.isSuccessful()) {
                    isValidStudentLiveData.postValue(response.body());
                } else {
                    isValidStudentLiveData.postValue(null);
                }


            }

            @Override
            public void onFailure(Call<List<StudentLoginResponse>> call, Throwable t) {
                // A network error posts null, which LoginActivity shows as a login problem.
                isValidStudentLiveData.postValue(null);
            }
        });

        return isValidStudentLiveData;
    }

    /**
     * Sends a StudentLoginParam through the student client and posts one StudentLoginResponse.
     */
    public MutableLiveData<StudentLoginResponse> loginStudent(String username, String pwd) {
        final MutableLiveData<StudentLoginResponse> studentResponse = new MutableLiveData<>();

        StudentLoginParam studentLoginParam = getStudentLoginParam(username, pwd);

        Call<StudentLoginResponse> loginCall = RetrofitNetworkClient.getStudentClient().loginUserAsStudent(studentLoginParam);

        loginCall.enqueue(new Callback<StudentLoginResponse>() {

            @Override
            public void onResponse(Call<StudentLoginResponse> call, Response<StudentLoginResponse> response) {
                // For a non-2xx status nothing is posted, so an observer receives no value at all.
                if (response.isSuccessful()) {
                    studentResponse.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<StudentLoginResponse> call, Throwable t) {
                Timber.i("onFailure: %s", t.getLocalizedMessage());
                t.printStackTrace();

                studentResponse.postValue(null);
            }
        });

        return studentResponse;
    }

    private StudentLoginParam getStudentLoginParam(String username, String pwd) {
        StudentLoginParam loginModel = new StudentLoginParam();

        loginModel.setPassKey(STUDENT_PASS_KEY);
        loginModel.setUserName(username);
        loginModel.setPwd(pwd);

        return loginModel;
    }

    public MutableLiveData<List<LoginModel>> loginTeacher(String username, String password) {
        MutableLiveData<List<LoginModel>> loginTeacherLiveData = new MutableLiveData<>();

        // createRequestGson is called on every request rather than kept in a field.
        MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        Call<List<LoginModel>> call = myNetworkClient.getLogin(STUDENT_PASS_KEY, username, password);

        call.enqueue(new Callback<List<LoginModel>>() {
            @Override
            public void onResponse(Call<List<LoginModel>> call, Response<List<LoginModel>> response) {
                Timber.d("response was successful :: %s", response.isSuccessful());
                if (response.isSuccessful()) {
                    loginTeacherLiveData.postValue(response.body());
                } else {
                    loginTeacherLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<LoginModel>> call, Throwable t) {
                loginTeacherLiveData.postValue(null);
            }
        });

        return loginTeacherLiveData;
    }

    /**
     * Fills a TeacherLoginParam the same way as the admin and student builders, using
     * STUDENT_PASS_KEY.
     */
    private TeacherLoginParam getTeacherLoginParam(String username, String pwd) {
        TeacherLoginParam loginModel = new TeacherLoginParam();

        loginModel.setPassKey(STUDENT_PASS_KEY);
        loginModel.setUserName(username);
        loginModel.setPwd(pwd);

        return loginModel;
    }
}
