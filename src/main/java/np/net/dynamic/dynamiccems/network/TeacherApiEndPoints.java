/*
 * Retrofit endpoints for the teacher module: homework, attendance, marks, exam and CAS types,
 * e-library, notifications, complaints and password changes. Most calls send the pass key and ids
 * as query parameters, batch saves send a list as the PUT body, and homework uploads use multipart
 * parts. Query names are sent exactly as spelled, so passKey, passkey and PassKey each stay as
 * written. Each method returns a Call that does nothing until it is executed or enqueued, and the
 * Retrofit instance's converter decodes the responses.
 */
package np.net.dynamic.dynamiccems.network;

import java.util.List;

import np.net.dynamic.dynamiccems.notification.NotificationLogResponse;
import np.net.dynamic.dynamiccems.ui.customview.changepassword.ChangePasswordResponse;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.SuggestionReturnParams;
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasTypesResponse;
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.PutCasMarkEntryParam;
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.PutCasMarkEntryResponse;
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMarkParam;
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMarkSubmitResponse;
import np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance.GetExamWiseAttendanceForClassResponse;
import np.net.dynamic.dynamiccems.ui.teacher.compain.TeacherComplainPojo;
import np.net.dynamic.dynamiccems.ui.teacher.data.ExamTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.HomeWorkTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.MergeTwoModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnPaperTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnSaveStudentExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendPaperTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentListForAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.SendSaveStudentExamAttendance;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.StudentListReturnParams;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.StudentListSendParams;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.TeacherResultSummaryParam;
import np.net.dynamic.dynamiccems.ui.teacher.elibrary.ELibraryResponse;
import np.net.dynamic.dynamiccems.ui.teacher.elibrary.ElibraryTypesResponse;
import np.net.dynamic.dynamiccems.ui.teacher.examschedule.ExamScheduleResponse;
import np.net.dynamic.dynamiccems.ui.teacher.homeworkchecker.StudentHomeWorkCheckerModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.HomeworkResponse;
import np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist.HomeworkSubmitResponse;
import np.net.dynamic.dynamiccems.ui.teacher.marksentry.PutTeacherMarksEntryReturn;
import np.net.dynamic.dynamiccems.ui.teacher.marksentry.StudentListForMarkEntryModel;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomework.PendingHomeworkResponse;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission.PendingHomeworkSubmissionResponse;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission.PendingHomeworkSubmitParam;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission.PendingHomeworkSubmitResponse;
import np.net.dynamic.dynamiccems.ui.teacher.resultsummary.TeacherResultSummaryPojo;
import np.net.dynamic.dynamiccems.ui.teacher.resultsummary.singlestudentresult.SingleStudentResultModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface TeacherApiEndPoints {

    /**
     * Only the type selector goes in the URL; the other criteria go as the JSON body.
     */
    @POST("Teacher/GetPaperType")
    Call<ReturnPaperTypeModel> getPaperType(
            @Query("type") String type,
            @Body SendPaperTypeModel sendPaperTypeModel
    );

    /**
     * Both passwords and the employee id go as query parameters; the response type is the same one
     * sendComplain uses.
     */
    @POST("Teacher/UpdatePwd")
    Call<ChangePasswordResponse> changePassword(
            @Query("passKey") String passKey,
            @Query("EmployeeId") int empId,
            @Query("NewPwd") String newPwd,
            @Query("OldPwd") String oldPwd
    );

    /**
     * dateFrom and dateTo are forwarded as raw strings, so their format is whatever the caller
     * builds.
     */
    @POST("Teacher/HomeWorkList")
    Call<List<HomeworkResponse>> getHomeworkList(
            @Query("passKey") String passKey,
            @Query("EmployeeId") int employeeId,
            @Query("dateFrom") String fromDate,
            @Query("dateTo") String toDate
    );

    /**
     * TranId picks which homework's submissions are listed for this employee.
     */
    @POST("Teacher/HomeWorkSummitList")
    Call<List<HomeworkSubmitResponse>> getHomeworkSubmitList(
            @Query("passKey") String passKey,
            @Query("EmployeeId") int employeeId,
            @Query("TranId") int tranId
    );

    /**
     * No employee id is sent; results come from the student id and exam type alone.
     */
    @POST("Teacher/StudentMark")
    Call<List<SingleStudentResultModel>> getStudentMark(
            @Query("passKey") String passKey,
            @Query("StudentId") int studentId,
            @Query("ExamTypeId") int examTypeId
    );

    @POST("Teacher/GetELibraryType")
    Call<List<ElibraryTypesResponse>> getELibraryTypes(
            @Query("passKey") String passKey,
            @Query("EmployeeId") int empId
    );

    /**
     * ELibraryTypeId filters the entries, next to the employee id also sent to getELibraryTypes.
     */
    @POST("Teacher/GetELibrary")
    Call<List<ELibraryResponse>> getELibrary(
            @Query("passKey") String passKey,
            @Query("EmployeeId") int empId,
            @Query("ELibraryTypeId") int typeId
    );

    @POST("Teacher/GetNotificationLog")
    Call<List<NotificationLogResponse>> getNotificationLog(
            @Query("passkey") String passkey,
            @Query("EmployeeId") int empId
    );

    /**
     * Same path as getSubjectList, but classes and sections go as single collection strings plus
     * one ClassId and SectionId; Retrofit drops a null String parameter from the URL.
     */
    @GET("Teacher/GetSubjectList")
    Call<List<SubjectListModel>> getSubjectListForHomeWork(
            @Query("passkey") String passkey,
            @Query("EmployeeId") int empId,
            @Query("ClassIdcoll") String ClassIdcoll,
            @Query("SectionIdcoll") String SectionIdcoll,
            @Query("ClassId") int ClassId,
            @Query("SectionId") int SectionId
    );

    /**
     * Retrofit repeats a list parameter once per element, so ClassId [3, 5] becomes
     * ClassId=3&ClassId=5; an empty list adds nothing.
     */
    @GET("Teacher/GetSubjectList")
    Call<List<SubjectListModel>> getSubjectList(
            @Query("passkey") String passkey,
            @Query("EmployeeId") int empId,
            @Query("ClassId") List<Integer> ClassId,
            @Query("SectionId") List<Integer> SectionId
    );


    /**
     * Flag is forwarded unchanged as an integer.
     */
    @GET("Teacher/GetClassList")
    Call<List<ClassListModel>> getClassList(
            @Query("passkey") String passKey,
            @Query("EmployeeId") int empId,
            @Query("Flag") int flag
    );

    /**
     * The ids go here as Strings, while getStudentListForMarkEntry takes ints; a null String
     * leaves that parameter out.
     */
    @POST("Teacher/ResultSummary")
    Call<List<TeacherResultSummaryPojo>> getStudentResultSummary(
            @Query("passKey") String passKey,
            @Query("ClassId") String classId,
            @Query("SectionId") String sectionId,
            @Query("ExamTypeId") String examTypeId,
            @Query("EmployeeId") int employeeId
    );

    @POST("Teacher/GetStudentListForExamAttendance")
    Call<List<ReturnStudentListForExamAttendanceModel>> getStudentListForExamAttendance(
            @Query("type") String type,
            @Body SendStudentListForExamAttendanceModel examAttendanceModel
    );

    /**
     * Saves the whole attendance list in one PUT, with type, UserId and PassKey in the URL.
     */
    @PUT("Teacher/PutSaveStudentExamAttendance")
    Call<ReturnSaveStudentExamAttendanceModel> putSaveStudentExamAttendance(
            @Query("type") String type,
            @Query("UserId") int userId,
            @Query("PassKey") String passKey,
            @Body List<SendSaveStudentExamAttendance> list
    );

    /**
     * The four ids here match putSaveMarkEntry, which takes the same row model back as its body,
     * so fetched rows can be edited and saved.
     */
    @GET("Teacher/GetStudentListForMarkEntry")
    Call<List<StudentListForMarkEntryModel>> getStudentListForMarkEntry(
            @Query("passKey") String passkey,
            @Query("ClassId") int classId,
            @Query("SectionId") int sectionId,
            @Query("SubjectId") int subjectId,
            @Query("ExamTypeId") int ExamTypeId
    );

    /**
     * The ids must match the fetch that produced the list, since the rows themselves go only in
     * the body.
     */
    @PUT("Teacher/PutSaveMarkEntry")
    Call<PutTeacherMarksEntryReturn> putSaveMarkEntry(
            @Query("passKey") String passkey,
            @Query("UserId") int userid,
            @Query("ClassId") int classId,
            @Query("SectionId") int sectionId,
            @Query("SubjectId") int subjectId,
            @Query("ExamTypeId") int ExamTypeId,
            @Body List<StudentListForMarkEntryModel> list
    );

    /**
     * Takes no query parameters; the whole request is the TeacherResultSummaryParam body.
     */
    @POST("Teacher/GetExamWiseAttendanceForClass")
    Call<List<GetExamWiseAttendanceForClassResponse>> getExamWiseAttendanceForClass(
            @Body TeacherResultSummaryParam teacherResultSummaryParam
    );

    /**
     * The exam type, class and section go as Strings; the attendance rows go as a list of
     * MergeTwoModel in the body.
     */
    @PUT("Teacher/PutSaveExamWiseAttendance")
    Call<SuggestionReturnParams> putSaveExamWiseAttendance(
            @Query("passkey") String passkey,
            @Query("ExamTypeId") String ExamTypeId,
            @Query("ClassId") String ClassId,
            @Query("SectionId") String SectionId,
            @Query("EmployeeId") int empid,
            @Body List<MergeTwoModel> list
    );

    /**
     * forDate is forwarded as a raw string, as in the other attendance calls.
     */
    @GET("Teacher/GetStudentListForAttendance")
    Call<List<StudentListForAttendanceModel>> getStudentListForAttendance(
            @Query("passkey") String passKey,
            @Query("ClassId") int ClassId,
            @Query("SectionId") int SectionId,
            @Query("forDate") String forDate
    );

    /**
     * Two declarations share this PUT path; this one sends only the passkey and jsonData parts,
     * with no files.
     */
    @PUT("Teacher/PutSaveHomeWork")
    @Multipart
    Call<ResponseBody> saveHomeWork(
            @Part("passkey") RequestBody requestBody,
            @Part("jsonData") RequestBody requestBody1);

    @PUT("Teacher/PutSaveHomeWork")
    @Multipart
    Call<ResponseBody> putSaveHomeWork(
            @Part("passkey") RequestBody requestBody,
            @Part("jsonData") RequestBody requestBody1,
            @Part() List<MultipartBody.Part> photos);


    /**
     * The complaint goes as the JSON body and the response reuses ChangePasswordResponse.
     */
    @PUT("Teacher/PutComplain")
    Call<ChangePasswordResponse> sendComplain(
            @Query("passKey") String passkey,
            @Body TeacherComplainPojo item
    );

    /**
     * Only the pass key is sent, so the result does not depend on the employee.
     */
    @GET("Teacher/ExamTypes")
    Call<List<ExamTypeModel>> getExamTypes(
            @Query("passKey") String passKey
    );

    /**
     * ClassId and SectionId lists expand into repeated parameters, as in getSubjectList.
     */
    @GET("Teacher/HomeWorkTypes")
    Call<List<HomeWorkTypeModel>> getHomeWorkTypes(
            @Query("passkey") String passKey,
            @Query("EmployeeId") int employeeId,
            @Query("ClassId") List<Integer> ClassId,
            @Query("SectionId") List<Integer> SectionId
    );

    /**
     * A PUT that saves the attendance list for one class, section and date; every id, including
     * UserId, goes as a String.
     */
    @PUT("Teacher/PutSaveStudentAttendance")
    Call<StudentListReturnParams> getSaveStudentAttendnance(
            @Query("passkey") String passkey,
            @Query("ClassId") String ClassId,
            @Query("SectionId") String SectionId,
            @Query("forDate") String forDate,
            @Query("UserId") String UserId,
            @Body List<StudentListSendParams> listSendParams
    );

    @POST("Teacher/GetCASTypes")
    Call<List<CasTypesResponse>> getCasTypes(
            @Query("passkey") String passkey
    );

    /**
     * Returns the same row model that putSaveStudentHomeWorkChecker takes as its body; the subject
     * parameter is spelled Subjectid here and subjectid there.
     */
    @POST("Teacher/GetStudentListForHomeWorkChecker")
    Call<List<StudentListForAttendanceModel>> getStudentListForHomeWorkChecker(
            @Query("passkey") String passKey,
            @Query("ClassId") String ClassId,
            @Query("SectionId") String SectionId,
            @Query("Subjectid") String Subjectid,
            @Query("forDate") String forDate
    );

    /**
     * All ids go as Strings alongside the edited rows in the body.
     */
    @PUT("Teacher/PutSaveStudentHomeWorkChecker")
    Call<StudentHomeWorkCheckerModel> putSaveStudentHomeWorkChecker(
            @Query("passkey") String passKey,
            @Query("ClassId") String ClassId,
            @Query("SectionId") String SectionId,
            @Query("forDate") String forDate,
            @Query("UserId") String UserId,
            @Query("subjectid") String Subjectid,
            @Body List<StudentListForAttendanceModel> data
    );

    /**
     * Sends UserId and EmployeeId as separate values, along with class, section, subject and a
     * type string.
     */
    @POST("Teacher/PendingHomeWorkSummary")
    Call<List<PendingHomeworkResponse>>getPendingHomeworkList(
            @Query("PassKey") String PassKey,
            @Query("UserId") int UserId,
            @Query("EmployeeId") int EmployeeId,
            @Query("ClassId") int ClassId,
            @Query("SectionId") int SectionId,
            @Query("SubjectId") int SubjectId,
            @Query("type") String type
    );

    /**
     * TranId picks the pending homework whose submissions are returned.
     */
    @POST("Teacher/GetPendingHomeWorkForSummit")
    Call<List<PendingHomeworkSubmissionResponse>> getSubmitHomeworkList(
            @Query("PassKey") String passkey,
            @Query("UserId") int Userid,
            @Query("EmployeeId") int EmployeeId,
            @Query("TranId") int TranId,
            @Query("type") String type
    );

    /**
     * Saves the submission list in one PUT; only the pass key, user and type go in the URL.
     */
    @PUT("Teacher/PutSaveHomeWorkSummit")
    Call<PendingHomeworkSubmitResponse> submitPendingHomework(
            @Query("PassKey") String PassKey,
            @Query("UserId") int userId,
            @Query("type") String type,
            @Body List<PendingHomeworkSubmitParam> params
    );

    /**
     * Takes no query parameters, so everything the server needs must be in the param object.
     */
    @PUT("Teacher/PutClassTestMarkEntry")
    Call<ClassTestMarkSubmitResponse> submitClassTestMarks(
            @Body ClassTestMarkParam param
    );

    /**
     * Body only, like submitClassTestMarks.
     */
    @PUT("Teacher/PutCasMarkEntry")
    Call<PutCasMarkEntryResponse> putCasMarkEntry(
            @Body PutCasMarkEntryParam param
    );

    /**
     * Needs only the pass key and employee id.
     */
    @POST("Teacher/ExamSchedule")
    Call<List<ExamScheduleResponse>> getExamSchedule(
            @Query("passKey") String passKey,
            @Query("EmployeeId") int EmployeeId
    );
}
