/*
 * Fetches a teacher's class list through a Retrofit endpoint and exposes it as a suspending call
 * that returns a sealed NetworkResponse. The two named methods only choose the flag that getClass
 * sends along with the stored pass key and employee id.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherClassRepository(
        private val mClient: TeacherApiEndPoints,
        private val mPassKey: String,
        private val mEmployeeId: Int
) {

    suspend fun getActiveAttendance() : NetworkResponse  {
        return getClass(2)
    }

    suspend fun getDeActiveAttendance() : NetworkResponse {
        return getClass(1)
    }
    suspend fun getClass(flag: Int) : NetworkResponse = suspendCoroutine {
        mClient.getClassList(mPassKey,  mEmployeeId, flag).enqueue(object : Callback<List<ClassListModel>> {
            override fun onResponse(call: Call<List<ClassListModel>>, response: Response<List<ClassListModel>>) {
                // A 2xx response with a null body still counts as Failure.
                if (response.isSuccessful && response.body() != null) {
                    it.resume(NetworkResponse.Success(response.body()))
                } else {
                    // The message is just the code as text, for example "404" with 404.
                    it.resume(NetworkResponse.Failure(response.code().toString(), response.code()))
                }
            }

            override fun onFailure(call: Call<List<ClassListModel>>, t: Throwable) {
                // httpCode -1 marks a transport error rather than an HTTP status. A null
                // localizedMessage becomes the text "null".
                it.resume(NetworkResponse.Failure(t.localizedMessage.toString(), -1))
            }

        })
    }

    sealed class NetworkResponse {
        /**
         * Data is untyped here, so callers must cast it to the list they expect.
         */
        class Success <T> (val data: T) : NetworkResponse()
        class Failure(val message: String, val httpCode: Int) : NetworkResponse()

    }
}
