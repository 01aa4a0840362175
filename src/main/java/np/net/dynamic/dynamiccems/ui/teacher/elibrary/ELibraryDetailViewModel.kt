/*
 * Fetches e-library entries for an employee and type from the teacher API and exposes them as
 * LiveData of UI objects. getELibrary enqueues the call asynchronously and returns its LiveData at
 * once. The callback later uses postValue to deliver the converted list from any thread. Every
 * outcome posts a list, so observers always get exactly one value per call.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.dynamiccems.ui.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ELibraryDetailViewModel : BaseViewModel() {

    fun getELibrary(
        employeeId: Int,
        eLibraryTypeId: Int
    ): MutableLiveData<List<ELibraryUi>> {
        // A fresh LiveData per call, with no caching, so each call hits the network.
        val data = MutableLiveData<List<ELibraryUi>>()
        val eLibraryCall = super.getApiInterfaceForTeacher().getELibrary(
            "YOUR_AUTHORISATION_TOKEN",
            employeeId,
            eLibraryTypeId
        )

        // On failure an empty list is posted, the same as for an unsuccessful response.
        eLibraryCall.enqueue(object : Callback<List<ELibraryResponse>> {
            override fun onFailure(call: Call<List<ELibraryResponse>>, t: Throwable) {
                Timber.d("onFailure " + t.localizedMessage)
                data.postValue(convertToUi(null))
            }

            override fun onResponse(
                call: Call<List<ELibraryResponse>>,
                response: Response<List<ELibraryResponse>>
            ) {
                if (response.isSuccessful) {
                    // A successful response with no body yields an empty list.
                    data.postValue(convertToUi(response.body()))
                } else {
                    Timber.d(
                        response.message()
                    )
                    // Retrofit's body() is null for unsuccessful responses, so this posts an empty
                    // list.
                    data.postValue(convertToUi(response.body()))
                }
            }

        })
        return data
    }

    /**
     * Copies the entries field by field in the same order. A null input gives an empty list.
     */
    private fun convertToUi(response: List<ELibraryResponse>?): List<ELibraryUi> {
        val list = mutableListOf<ELibraryUi>()
        response?.forEach {
            val ui = ELibraryUi()
            ui.title = it.title
            ui.subject = it.subject
            ui.eLibraryType = it.eLibraryType
            ui.description = it.description
            ui.contentPath = it.contentPath
            ui.filePath = it.filePath
            ui.canDownload = it.canDownload
            list.add(ui)
        }
        return list
    }


}
