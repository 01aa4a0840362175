/*
 * Fetches the admin dashboard over Retrofit and hands results to the UI through LiveData.
 * getDashboard creates a new LiveData for each request and wraps the outcome in a ResponseWrapper
 * that carries either the data or an HTTP code and reason. getSummary instead sends a user id and
 * date range taken from a Bundle. It posts the bare response, or null on any error, to the shared
 * adminData returned by listenForSummaryChanges. The from and to dates are held in their own
 * LiveData for views to observe.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import np.net.dynamic.dynamiccems.data.remote.ResponseWrapper;
import np.net.dynamic.dynamiccems.data.remote.request.admin.AdminDashboardParam;
import np.net.dynamic.dynamiccems.data.remote.response.admin.AdminDashboardResponse;
import np.net.dynamic.dynamiccems.network.RetrofitNetworkClient;
import np.net.dynamic.dynamiccems.ui.BaseViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AdminSummaryViewModel extends BaseViewModel {

    /**
     * Bundle keys read by getSummary; a missing user id reads as 0 and a missing date as null.
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_FROM_DATE = "fromDate";
    public static final String KEY_TO_DATE = "toDate";
    public static final String KEY_FOR_DATE = "forDate";

    private MutableLiveData<AdminDashboardResponse> adminData = new MutableLiveData<>();

    private MutableLiveData<String> fromDate = new MutableLiveData<>();
    private MutableLiveData<String> toDate = new MutableLiveData<>();

    /**
     * Returns at once with an empty LiveData that receives one wrapper when the call ends. A
     * non-2xx status gets a code and message, a 2xx with no body gets a code and a fixed reason, a
     * body gets data plus SUCCESS, and a transport failure gets code 0 and the exception message.
     */
    public MutableLiveData<ResponseWrapper<AdminDashboardResponse>> getDashboard(long userId) {

        final MutableLiveData<ResponseWrapper<AdminDashboardResponse>> response = new MutableLiveData<>();

        AdminDashboardParam adminDashboardParam = new AdminDashboardParam();
        adminDashboardParam.setUserId(userId);
        adminDashboardParam.setPassKey("YOUR_PASS_KEY");

        // enqueue runs the request asynchronously and later calls back; postValue then delivers
        // the result to observers on the main thread.
        final Call<AdminDashboardResponse> call = RetrofitNetworkClient.getAdminClient().getAdminDashboard(adminDashboardParam);
        call.enqueue(new Callback<AdminDashboardResponse>() {
            @Override
            public void onResponse(Call<AdminDashboardResponse> call, Response<AdminDashboardResponse> resp) {
                final ResponseWrapper<AdminDashboardResponse> wrapper = new ResponseWrapper<>();
                if (!resp.isSuccessful()) {
                    wrapper.setHttpCode(resp.code());
                    wrapper.setReason(resp.message());
                    response.postValue(wrapper);
                    return;
                }

                // A 2xx status without a body, such as 204, is reported with its status code and
                // no data.
                if (resp.body() == null) {
                    wrapper.setHttpCode(resp.code());
                    wrapper.setReason("Response is null.");
                    response.postValue(wrapper);
                    return;
                }

                wrapper.setData(resp.body());
                // Only this path sets SUCCESS; the other three paths leave the error field as the
                // wrapper was constructed.
                wrapper.setError(ResponseWrapper.Error.SUCCESS);
                response.postValue(wrapper);
            }

            @Override
            public void onFailure(Call<AdminDashboardResponse> call, Throwable t) {
                final ResponseWrapper<AdminDashboardResponse> wrapper = new ResponseWrapper<>(null);
                // Code 0 marks a failure with no HTTP response at all, such as a lost connection.
                wrapper.setHttpCode(0);
                wrapper.setReason(t.getLocalizedMessage());
                response.postValue(wrapper);
            }
        });

        return response;
    }

    public MutableLiveData<AdminDashboardResponse> listenForSummaryChanges() {
        return adminData;
    }

    /**
     * Logs the bundle and requests the dashboard for its user id and dates. Every outcome is
     * posted to adminData, so each call replaces what observers of listenForSummaryChanges last
     * saw.
     */
    public void getSummary(Bundle bundle) {
        Timber.i(bundle.toString());
        final Call<AdminDashboardResponse> call = getClient().getDashboard(
                "YOUR_PASS_KEY",
                bundle.getInt(KEY_USER_ID),
                bundle.getString(KEY_FROM_DATE),
                bundle.getString(KEY_TO_DATE),
                bundle.getString(KEY_FOR_DATE)
        );

        call.enqueue(new Callback<AdminDashboardResponse>() {
            @Override
            public void onResponse(Call<AdminDashboardResponse> call, Response<AdminDashboardResponse> response) {
                final AdminDashboardResponse dashboardResponse = response.body();
                if (response.isSuccessful() && dashboardResponse != null) {
                    adminData.postValue(dashboardResponse);
                } else {
                    // Errors post null rather than a wrapper, so observers of adminData must
                    // handle null and cannot tell the cause.
                    adminData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<AdminDashboardResponse> call, Throwable t) {
                adminData.postValue(null);
            }
        });
    }

    public MutableLiveData<String> observeFromDate() {
        return fromDate;
    }

    public MutableLiveData<String> observeToDate() {
        return toDate;
    }

    /**
     * postValue allows calls from any thread, but the value reaches observers later on the main
     * thread, so reading the LiveData right after may still give the old date.
     */
    public void setFromDate(final String fromDate) {
        this.fromDate.postValue(fromDate);
    }

    public void setToDate(final String toDate) {
        this.toDate.postValue(toDate);
    }
}
