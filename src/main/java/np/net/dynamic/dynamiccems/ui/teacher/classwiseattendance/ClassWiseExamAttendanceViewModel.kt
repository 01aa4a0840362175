/*
 * Loads each student's exam attendance for a class and saves edited attendance through the teacher
 * API. Each call creates a fresh LiveData, enqueues an asynchronous Retrofit request and returns
 * at once, so the LiveData holds no value until the callback posts one. Failures become values
 * rather than exceptions: an empty list for the load, or a SuggestionReturnParams with isIsSuccess
 * false for the save. Observers should watch the LiveData returned by each request, because no
 * shared LiveData exists.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

import np.net.dynamic.dynamiccems.ui.BaseViewModel
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.SuggestionReturnParams
import np.net.dynamic.dynamiccems.ui.teacher.data.MergeTwoModel
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.TeacherResultSummaryParam

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ClassWiseExamAttendanceViewModel: BaseViewModel() {

    /**
     * An error status and a network failure both post an empty list, so an observer cannot tell a
     * class with no rows from a failed call.
     */
    fun getClasswiseExamAttendance(teacherResultSummaryParam: TeacherResultSummaryParam): LiveData<List<GetExamWiseAttendanceForClassResponse>> {
        Timber.d("getClasswiseExamAttendance()")
        val data = MutableLiveData<List<GetExamWiseAttendanceForClassResponse>>()

        getApiInterfaceForTeacher()
            .getExamWiseAttendanceForClass(teacherResultSummaryParam)
            .enqueue(object : Callback<List<GetExamWiseAttendanceForClassResponse>> {
                override fun onResponse(
                    call: Call<List<GetExamWiseAttendanceForClassResponse>>,
                    response: Response<List<GetExamWiseAttendanceForClassResponse>>
                ) {

                    Timber.d("response is successful :: ${response.isSuccessful} size: ${response.body()?.size}")
                    if (response.isSuccessful) {
                        // If a successful response has no body, this posts null rather than an
                        // empty list.
                        data.postValue(response.body())
                        Timber.d(" how many size : ${response.body()?.size}")
                    } else {
                        data.postValue(ArrayList())
                    }
                }

                override fun onFailure(
                    call: Call<List<GetExamWiseAttendanceForClassResponse>>,
                    t: Throwable
                ) {
                    data.postValue(ArrayList())
                    Timber.e(t, "we have an error while doing getClasswiseExamAttendance()")
                }

            })

        return data
    }

    /**
     * Sends the merged rows together with the exam, class, section and employee ids. The posted
     * result carries a success flag and a message for the caller to show.
     */
    fun putSaveExamWiseAttendance(
        examId: String,
        classId: String,
        sectionId: String,
        employeeId: Int,
        mergeTwoModels: List<MergeTwoModel>
    ): LiveData<SuggestionReturnParams> {
        val data = MutableLiveData<SuggestionReturnParams>()

        getApiInterfaceForTeacher()
            .putSaveExamWiseAttendance(
                "YOUR_API_KEY",
                examId, classId, sectionId, employeeId, mergeTwoModels
            )
            .enqueue(object : Callback<SuggestionReturnParams> {
                override fun onFailure(call: Call<SuggestionReturnParams>, t: Throwable) {
                    data.postValue(SuggestionReturnParams().apply {
                        isIsSuccess = false
                        // The throwable's message is added to the text so the observer can show
                        // why the request failed.
                        responseMSG = "Failed to put new suggestion. ${t.message}"
                    })
                }

                override fun onResponse(
                    call: Call<SuggestionReturnParams>,
                    response: Response<SuggestionReturnParams>
                ) {
                    // A successful HTTP status posts the server's body unchanged. That body may
                    // itself report failure, or it may be null.
                    if (response.isSuccessful)
                        data.postValue(response.body())
                    else
                        data.postValue(SuggestionReturnParams().apply {
                            isIsSuccess = false
                            responseMSG = "Failed to put new suggestion."
                        })
                }
            })
        return data
    }

}
