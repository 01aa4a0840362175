/*
 * Retrofit interface for the student-side server calls: login, remarks, monthly attendance,
 * homework, complaints, password change and notification log. Each call picks its own return
 * style. Suspend functions return Response for coroutine callers, and plain ones return Call,
 * which must be executed or enqueued. putComplain returns ErrorHandlingAdapter.CemsCall, which
 * works only if a matching call adapter factory is registered on the Retrofit instance. Most calls
 * pass a passKey as a query parameter alongside the user or student id.
 */
package np.net.dynamic.dynamiccems.network

import np.net.dynamic.dynamiccems.data.remote.request.AddComplainParam
import np.net.dynamic.dynamiccems.data.remote.request.StudentLoginParam
import np.net.dynamic.dynamiccems.data.remote.response.StudentLoginResponse
import np.net.dynamic.dynamiccems.data.remote.response.student.StudentHomeworkResponse
import np.net.dynamic.dynamiccems.data.remote.response.student.StudentRemarksResponse
import np.net.dynamic.dynamiccems.notification.NotificationLogResponse
import np.net.dynamic.dynamiccems.ui.customview.changepassword.ChangePasswordResponse
import np.net.dynamic.dynamiccems.ui.student.attendance.StudentAttendanceModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface StudentApiEndpoints {

    @GET("Student/IsValidUser")
    fun loginUserAsStudent(@Body studentLoginParam: StudentLoginParam): Call<StudentLoginResponse>

    /**
     * The result is a Response rather than a bare list, so callers check isSuccessful and body()
     * themselves.
     */
    @POST("Student/RemarksList")
    suspend fun getRemarksList(
        @Query("passKey") passKey: String,
        @Query("StudentId") studentId: Int,
        @Query("ExtraActivitiesId") extraActivities: Int
    ): Response<List<StudentRemarksResponse>>

    /**
     * Retrofit sends the Boolean as the text true or false in the IsBSDate query value.
     */
    @POST("Student/MonthlyAttendance")
    fun getMonthlyAttendance(
        @Query("passKey") passKey: String,
        @Query("StudentId") studentId: Int,
        @Query("YearId") yearId: Int,
        @Query("MonthId") monthId: Int,
        @Query("IsBSDate") isBSDate: Boolean,
    ): Call<List<StudentAttendanceModel>>

    @PUT("Student/HomeWorkList")
    suspend fun getStudentHomeworkList(
        @Query("passKey") passKey: String,
        @Query("UserId") userId: Int
    ): Response<List<StudentHomeworkResponse>>

    /**
     * The custom call type is resolved through ErrorHandlingAdapter, not Retrofit's default Call
     * adapter.
     */
    @PUT("Student/PutComplain")
    fun putComplain(@Body addComplainParam: AddComplainParam): ErrorHandlingAdapter.CemsCall<ResponseBody>

    @POST("Student/UpdatePwd")
    fun changePassword(
        @Query("passKey") passKey: String,
        @Query("StudentId") studentId: Int,
        @Query("NewPwd") newPwd: String,
        @Query("OldPwd") oldPwd: String
    ): Call<ChangePasswordResponse>

    /**
     * The query name here is spelled passkey in lower case, unlike the other calls, and the server
     * receives it as written.
     */
    @POST("Student/GetNotificationLog")
    fun getNotificationLog(
        @Query("passkey") passkey: String,
        @Query("StudentId") studentId: Int
    ): Call<List<NotificationLogResponse>>

}
