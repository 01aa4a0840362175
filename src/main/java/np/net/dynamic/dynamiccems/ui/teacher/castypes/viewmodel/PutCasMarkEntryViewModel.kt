/*
 * Submits one CAS mark entry through the teacher API and reports the outcome through a LiveData
 * that is new for each call. Every request posts exactly one value, whether it fails, returns an
 * error or succeeds, so observers are never left without a result.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.viewmodel

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.dynamiccems.ui.BaseViewModel
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.PutCasMarkEntryParam
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.PutCasMarkEntryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PutCasMarkEntryViewModel : BaseViewModel() {

    /**
     * Observers receive resp.body(). A non-2xx response, which has no body, and a network failure
     * post a response whose isSuccess is false.
     */
    fun putCasMarkEntry(putCasMarkEntryParam: PutCasMarkEntryParam) : MutableLiveData<PutCasMarkEntryResponse> {

        // Returned right away, before the request finishes; the value arrives later from the
        // callback.
        val response = MutableLiveData<PutCasMarkEntryResponse>()

        val putCasMarkEntryCall = getApiInterfaceForTeacher()
            .putCasMarkEntry(putCasMarkEntryParam)

        putCasMarkEntryCall.enqueue(object : Callback<PutCasMarkEntryResponse> {
            override fun onFailure(call: Call<PutCasMarkEntryResponse>, t: Throwable) {
                response.postValue(PutCasMarkEntryResponse())
            }

            override fun onResponse(
                call: Call<PutCasMarkEntryResponse>,
                resp: Response<PutCasMarkEntryResponse>) {
                response.postValue(resp.body() ?: PutCasMarkEntryResponse())
            }
        })

        return response
    }

}
