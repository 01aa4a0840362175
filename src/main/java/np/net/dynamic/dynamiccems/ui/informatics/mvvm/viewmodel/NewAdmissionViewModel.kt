/*
 * Requests the new-admission URL through Retrofit asynchronously and reports the outcome as
 * LiveData. Each getURL call creates a new service, request and LiveData. Observers must therefore
 * watch the instance that call returned.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewAdmissionViewModel: ViewModel() {
    fun getURL():LiveData<NewAdmissionResponse> {
        // This LiveData holds nothing until a callback posts a value.
        val mutableLiveData = MutableLiveData<NewAdmissionResponse>()
        val createRequest = ObjServiceGenerator.createRequestGson(MyNetworkClient::class.java)
        val studentPersonalDetails=createRequest.getURLForNewAdmission("YOUR_API_KEY");
        // enqueue returns at once, and the callback posts the result later. postValue can be
        // called from any thread.
        studentPersonalDetails.enqueue(object : Callback<NewAdmissionResponse> {
            override fun onResponse(call: Call<NewAdmissionResponse>, response: Response<NewAdmissionResponse>) {
                // A null body, as from an error status, maps to false with an empty message.
                mutableLiveData.postValue(NewAdmissionResponse(
                    response.body()?.isSuccess ?: false,
                    response.body()?.responseMSG ?: ""
                ))
            }

            override fun onFailure(call: Call<NewAdmissionResponse>, t: Throwable) {
                // A network or parsing failure yields false with a fixed message.
                mutableLiveData.postValue(NewAdmissionResponse(false,"Bad Response"))
            }

        })
        return mutableLiveData
    }
}
