/*
 * Retrofit endpoints for admin login and the admin dashboard. The first two send JSON request
 * bodies. getDashboard sends all of its values as query parameters, under the Teacher path.
 */
package np.net.dynamic.dynamiccems.network;

import np.net.dynamic.dynamiccems.data.remote.request.AdminLoginParam;
import np.net.dynamic.dynamiccems.data.remote.request.admin.AdminDashboardParam;
import np.net.dynamic.dynamiccems.data.remote.response.AdminLoginResponse;
import np.net.dynamic.dynamiccems.data.remote.response.admin.AdminDashboardResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AdminApiEndpoints {

    @POST("admin/IsValidUser")
    Call<AdminLoginResponse> loginUserAsAdmin(
            @Body AdminLoginParam adminLoginParam
    );

    @POST("admin/GetDashboard")
    Call<AdminDashboardResponse> getAdminDashboard(
            @Body AdminDashboardParam adminDashboardParam
    );

    /**
     * Both dashboard calls return AdminDashboardResponse; this one needs the pass key, user id and
     * three raw date strings.
     */
    @POST("Teacher/GetAdminDashBoard")
    Call<AdminDashboardResponse> getDashboard(
            @Query("passKey") String passKey,
            @Query("UserId") int userId,
            @Query("FromDate") String fromDate,
            @Query("ToDate") String toDate,
            @Query("ForDate") String ForDate
            );
}
