/*
 * Requests a teacher's homework submissions over Retrofit and publishes the outcome into the
 * homeworkSubmitList LiveData instead of returning it. enqueue is asynchronous, so
 * fetchHomeworkList returns before any result exists. Both network success and failure are wrapped
 * in ResponseWrapper and posted to the same LiveData, which the view model observes.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist

import androidx.lifecycle.MutableLiveData

import np.net.dynamic.dynamiccems.ui.teacher.TeacherBaseRepository
import np.net.dynamic.dynamiccems.utils.ResponseWrapper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeworkSubmitListRepository : TeacherBaseRepository() {
    val homeworkSubmitList: MutableLiveData<ResponseWrapper<List<HomeworkSubmitResponse>>> = MutableLiveData()

    fun fetchHomeworkList(employeeID: Int, tranID: Int) {
        // A shared parameter object. Each call overwrites EmployeeId and TranId before the request
        // reads them.
        val param = HomeworkSubmitParam.getStatic()
        param.EmployeeId = employeeID
        param.TranId = tranID
        // networkClient comes from TeacherBaseRepository; if the call is null, the safe call skips
        // enqueue and nothing is posted.
        val homeworkSubmitListCall = networkClient
                .getHomeworkSubmitList(param.passKey, param.EmployeeId, param.TranId)
        homeworkSubmitListCall?.enqueue(object : Callback<List<HomeworkSubmitResponse>> {
            override fun onResponse(call: Call<List<HomeworkSubmitResponse>>, response: Response<List<HomeworkSubmitResponse>>) {
                // Retrofit also calls onResponse for HTTP error codes; these are wrapped as
                // success too, with a null body and the status message.
                val homeworkSubmitResponseList = ResponseWrapper.success<List<HomeworkSubmitResponse>>(response.body(),
                        response.message())
                // postValue may be called from any thread; if several posts arrive before the main
                // thread runs, only the last is delivered.
                homeworkSubmitList.postValue(homeworkSubmitResponseList)
            }

            override fun onFailure(call: Call<List<HomeworkSubmitResponse>>, t: Throwable) {
                val homeworkSubmitResponseList = ResponseWrapper.failure<List<HomeworkSubmitResponse>>(t.localizedMessage)
                homeworkSubmitList.postValue(homeworkSubmitResponseList)
            }
        })
    }

    companion object {
        private var instance: HomeworkSubmitListRepository? = null

        fun getInstance(): HomeworkSubmitListRepository {
            return instance ?: HomeworkSubmitListRepository()
        }
    }
}
