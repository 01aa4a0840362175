/*
 * Fetches a teacher's homework list over the network and publishes each outcome on homeworkList,
 * which callers observe. fetchHomeworkList fills a HomeworkParam from its arguments and enqueues
 * an asynchronous Retrofit call. Whichever callback fires posts one wrapper.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.dynamiccems.data.remote.ResponseWrapper
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBaseRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeworkListRepository private constructor() : TeacherBaseRepository() {
    companion object {
        private var instance: HomeworkListRepository? = null
        /**
         * Returns instance if it is set, otherwise a new repository.
         */
        fun getInstance() = instance ?: HomeworkListRepository()
    }

    /**
     * Holds only the latest outcome, and each fetch posts one new value.
     */
    val homeworkList = MutableLiveData<ResponseWrapper<List<HomeworkResponse>>>()

    fun fetchHomeworkList(dateFrom: String, dateTo: String, employeeID: Int) {

        val homeworkParam = HomeworkParam.getStatic()

        // The arguments are copied only when both dates are non-blank and the id is not -1.
        // Otherwise the request uses the values HomeworkParam.getStatic() returned.
        if (dateFrom.isNotBlank() && dateTo.isNotBlank() && employeeID != -1) {
            homeworkParam.dateFrom = dateFrom
            homeworkParam.dateTo = dateTo
            homeworkParam.EmployeeId = employeeID
        }
        networkClient.getHomeworkList(
                homeworkParam.passKey,
                homeworkParam.EmployeeId,
                homeworkParam.dateFrom,
                homeworkParam.dateTo

        ).enqueue(object : Callback<List<HomeworkResponse>> {
            override fun onFailure(call: Call<List<HomeworkResponse>>, t: Throwable) {
                // A transport failure posts a wrapper built with no arguments, carrying no data.
                homeworkList.postValue(ResponseWrapper())
            }

            override fun onResponse(
                call: Call<List<HomeworkResponse>>,
                response: Response<List<HomeworkResponse>>
            ) {
                // postValue is used because Retrofit may call back off the main thread. body() is
                // null for unsuccessful HTTP responses, and null data is never a success.
                homeworkList.postValue(ResponseWrapper<List<HomeworkResponse>>(response.body()).apply { error = ResponseWrapper.Error.SUCCESS })
            }
        })
    }
}
