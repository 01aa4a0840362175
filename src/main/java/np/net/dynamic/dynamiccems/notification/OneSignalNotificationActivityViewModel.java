/*
 * Loads a user's notification log from the server and publishes each outcome through one LiveData
 * that the activity observes. fetchNotificationLog picks the teacher or student endpoint by user
 * type and creates a fresh result wrapper for that request. The Retrofit callback then fills the
 * wrapper with either the response body or an error message before posting it. Results are only
 * visible to callers who observe observeNotificationLog(); a fetch with a user type other than 1
 * or 2 posts nothing.
 */
package np.net.dynamic.dynamiccems.notification;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.data.remote.RetrofitResponseWrapper;
import np.net.dynamic.dynamiccems.network.StudentApiEndpoints;
import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneSignalNotificationActivityViewModel extends ViewModel {

    /**
     * Shared by both fetch paths; each completed request replaces the previously posted value.
     */
    private final MutableLiveData<RetrofitResponseWrapper<NotificationLogResponse>> responseLiveData = new MutableLiveData<>();

    /**
     * userType 2 means teacher and 1 means student, matching the extras set by
     * NotificationPreProcessor; any other value starts no request, so observers keep their last
     * value.
     */
    public void fetchNotificationLog(int userType, int id) {
        Log.i("BQ7CH72", "Fetching for :: " + userType + " " + id);
        // A new wrapper per call keeps overlapping requests from writing into the same object.
        RetrofitResponseWrapper<NotificationLogResponse> notificationLogResponse = new RetrofitResponseWrapper<>();

        if (userType == 2)  //teacher
            fetchNotificationForTeacher(id, notificationLogResponse);
        else if (userType == 1)
            fetchNotificationForStudent(id, notificationLogResponse);

    }

    private void fetchNotificationForTeacher(int loggedInEmpId,
                                             RetrofitResponseWrapper<NotificationLogResponse> notificationLogResponse) {
        // The endpoint is built with Gson conversion so the JSON list maps onto
        // NotificationLogResponse fields.
        TeacherApiEndPoints endPoints = ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class);

        // enqueue runs the request asynchronously, so this method returns before any result
        // exists.
        endPoints
                .getNotificationLog("YOUR_COLLEGE_LOGIN_KEY", loggedInEmpId)
                .enqueue(new Callback<List<NotificationLogResponse>>() {
                    @Override
                    public void onResponse(Call<List<NotificationLogResponse>> call,
                                           Response<List<NotificationLogResponse>> response) {

                        // A non-2xx status is reported with a fixed message; the server's error
                        // body is not read.
                        if (response.isSuccessful()) {
                            notificationLogResponse.setSuccessful(true);
                            notificationLogResponse.setResponseBody(response.body());
                        } else {
                            notificationLogResponse.setSuccessful(false);
                            notificationLogResponse.setErrorMessage("Server error occurred!");
                        }

                        // postValue works from any thread and delivers on the main thread; several
                        // posts in quick succession can collapse so observers see only the latest.
                        responseLiveData.postValue(notificationLogResponse);
                    }

                    @Override
                    public void onFailure(Call<List<NotificationLogResponse>> call, Throwable t) {
                        // Network and conversion failures arrive here; getLocalizedMessage can
                        // return null, so observers may get a null error message.
                        notificationLogResponse.setSuccessful(false);
                        notificationLogResponse.setErrorMessage(t.getLocalizedMessage());

                        responseLiveData.postValue(notificationLogResponse);
                    }
                });
    }

    private void fetchNotificationForStudent(int loggedInStudentId,
                                             RetrofitResponseWrapper<NotificationLogResponse> notificationLogResponse) {
        // Same flow as the teacher path, differing only in the endpoint interface and the id sent.
        StudentApiEndpoints endPoints = ObjServiceGenerator.createRequestGson(StudentApiEndpoints.class);

        endPoints
                .getNotificationLog("YOUR_COLLEGE_LOGIN_KEY", loggedInStudentId)
                .enqueue(new Callback<List<NotificationLogResponse>>() {
                    @Override
                    public void onResponse(Call<List<NotificationLogResponse>> call,
                                           Response<List<NotificationLogResponse>> response) {

                        if (response.isSuccessful()) {
                            notificationLogResponse.setSuccessful(true);
                            notificationLogResponse.setResponseBody(response.body());
                        } else {
                            notificationLogResponse.setSuccessful(false);
                            notificationLogResponse.setErrorMessage("Server error occurred!");
                        }

                        responseLiveData.postValue(notificationLogResponse);
                    }

                    @Override
                    public void onFailure(Call<List<NotificationLogResponse>> call, Throwable t) {
                        notificationLogResponse.setSuccessful(false);
                        notificationLogResponse.setErrorMessage(t.getLocalizedMessage());

                        responseLiveData.postValue(notificationLogResponse);
                    }
                });
    }

    /**
     * Returns the mutable LiveData itself rather than a read-only view, so callers could also set
     * values on it.
     */
    public MutableLiveData<RetrofitResponseWrapper<NotificationLogResponse>> observeNotificationLog() {
        return responseLiveData;
    }


}
