/*
 * Declares the informatics backend's HTTP endpoints as a Retrofit interface;
 * ObjServiceGenerator.createRequestGson builds the working implementation and resolves each
 * relative path against the chosen base address. Each method returns an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue, and the Gson converter decodes the
 * JSON reply into the declared type. Almost every request carries a passkey as a query parameter,
 * and most content lists also take a type parameter. Query names go out exactly as written, so
 * passkey, passKey and PassKey are sent as different parameter names.
 */
package np.net.dynamic.dynamiccems.ui.informatics.network;

import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;

import java.util.List;

import np.net.dynamic.dynamiccems.data.remote.response.GetCompanyResponse;
import np.net.dynamic.dynamiccems.data.remote.response.StudentLoginResponse;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.AboutSchoolModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ContactsModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.DeveloperModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.EventModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ExecutivesModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.GalleryModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ImageSliderModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LogModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.NewsModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.NoticeModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ParentLoginModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ServiceModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.SuggestionReturnParams;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.SuggestionSendParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 *  Retrofit endpoints of the informatics backend.
 *  @Query:: passes an argument in the request url
 *  @Body:: sends the argument as the json request body
 * */

public interface MyNetworkClient {

    @GET("Informatic/GetSliderList")
    Call<List<ImageSliderModel>> getImageSlider(@Query("passkey") String passKey, @Query("type") String type);

    @GET("Informatic/GetNoticeList")
    Call<List<NoticeModel>> getNoticeList(@Query("passkey") String passKey, @Query("type") String apiType);

    @GET("Informatic/GetNewsList")
    Call<List<NewsModel>> getNewsList(@Query("passkey") String passKey, @Query("type") String apiType);

    /**
     * newsType picks the category of items returned and is sent as its decimal text, for example
     * newsType=2.
     */
    @GET("Informatic/GetFacilitiesList")
    Call<List<ServiceModel>> getFacilitiesList(@Query("passkey") String passKey,
                                               @Query("newsType") int newsType,
                                               @Query("type") String apiType);

    /**
     * This path has no Informatic/ prefix, unlike the other content lists, so it resolves directly
     * under the base address.
     */
    @GET("About")
    Call<List<AboutSchoolModel>> getAboutList(@Query("passkey") String passKey,@Query("type") String apiType);

    @GET("Informatic/GetGalleryList")
    Call<List<GalleryModel>> getGallery(@Query("passkey") String passKey,@Query("type") String apiType);

    @GET("Informatic/GetDeveloper")
    Call<List<DeveloperModel>> getDeveloperList(@Query("passkey") String passKey, @Query("type") String apiType);

    /**
     * getContactsList and getExecutivesList request the same path but decode the reply into
     * different model classes, and this one names its key parameter passkey.
     */
    @GET("Informatic/GetExecutivesList")
    Call<List<ContactsModel>> getContactsList(@Query("passkey") String passKey, @Query("type") String apiType);

    @GET("Informatic/GetExecutivesList")
    Call<List<ExecutivesModel>> getExecutivesList(@Query("passKey") String passKey, @Query("type") String apiType);

    @GET("Informatic/GetCompany")
    Call<List<GetCompanyResponse>> getCompany(@Query("passKey") String passKey);

    /**
     * User name and password travel as query parameters of a GET request; a match is returned as a
     * list of LoginModel.
     */
    @GET("Teacher/IsValidUser")
    Call<List<LoginModel>> getLogin(@Query("passkey") String passKey,
                                @Query("userName") String userId,
                                @Query("pwd") String pass);

    @GET("Teacher/IsValidAdminUser")
    Call<List<LoginModel>> adminLogin(@Query("passkey") String passKey,
                                    @Query("userName") String userId,
                                    @Query("pwd") String pass);

    @GET("Student/IsValidUser")
    Call<List<StudentLoginResponse>> getStudentLogin(@Query("passkey") String passKey,
                                                     @Query("userName") String userName,
                                                     @Query("pwd") String password);

    /**
     * Although this is a POST, all three values are query parameters and no body is sent; the date
     * strings are passed on unchanged.
     */
    @POST("Informatic/GetEventCalendar")
    Call<EventModel> getMonthlyEvent(@Query("passkey") String passkey,
                                     @Query("fromDate") String fromDate,
                                     @Query("toDate") String toDate);

    @POST("Informatic/GetAllEventCalendar")
    Call<EventModel> getAllEventCalendar(@Query("passkey") String passKey);

    /**
     * The passkey and type are fixed in the path, so callers supply only the suggestion object,
     * which the Gson converter serializes as the JSON request body.
     */
    @PUT("Suggestion/PutSaveSuggestionDet?passkey=PASSKEY_PLACEHOLDER&type=json")
    Call<SuggestionReturnParams> getSuggestionMessage(@Body SuggestionSendParams suggestionSendParams);

    /**
     * This endpoint expects capitalised UserName and Pwd query names, unlike the teacher and
     * student logins.
     */
    @GET("Student/IsValidParentUser")
    Call<List<ParentLoginModel>> parentLogin(@Query("passkey") String passkey,
                                         @Query("UserName") String userName,
                                         @Query("Pwd") String pass);

    /**
     * Returns a single NewAdmissionResponse, not a list, and sends its key under the name PassKey.
     */
    @POST("Student/GetURL")
    Call<NewAdmissionResponse> getURLForNewAdmission(@Query("PassKey") String PassKey);

    /**
     * The student id is sent as the StudentId query parameter; the reply is a list of log entries.
     */
    @POST("Student/GetNotificationLog")
    Call<List<LogModel>> getStudentNotificationLog(@Query("passkey") String passKey,
                                                    @Query("StudentId") int studentId);

    /**
     * The Java parameter name has no effect on the request; its value is sent as EmployeeId.
     */
    @POST("Teacher/GetNotificationLog")
    Call<List<LogModel>> getTeacherNotificationLog(@Query("passkey") String passKey,
                                                    @Query("EmployeeId") int studentId);

}
