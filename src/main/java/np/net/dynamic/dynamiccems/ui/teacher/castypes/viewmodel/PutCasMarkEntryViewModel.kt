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
     * Observers receive resp.body(), which is null for a non-2xx response. A network failure posts
     * nothing, so the LiveData stays without a value.
     */
    fun putCasMarkEntry(putCasMarkEntryParam: PutCasMarkEntryParam) : MutableLiveData<PutCasMarkEntryResponse> {

        val response = MutableLiveData<PutCasMarkEntryResponse>()

        val putCasMarkEntryCall = getApiInterfaceForTeacher()
            .putCasMarkEntry(putCasMarkEntryParam)

        putCasMarkEntryCall.enqueue(object : Callback<PutCasMarkEntryResponse> {
            override fun onFailure(call: Call<PutCasMarkEntryResponse>, t: Throwable) {

            }

            override fun onResponse(
                call: Call<PutCasMarkEntryResponse>,
                resp: Response<PutCasMarkEntryResponse>) {
                response.postValue(resp.body())
            }
        })

        return response
    }

}
