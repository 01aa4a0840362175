/*
 * Fetches a teacher's e-library types over the network and exposes them as LiveData of UI models.
 * getELibraryTypes enqueues an asynchronous Retrofit call. Each callback path posts the output of
 * convertToUi, which turns a nullable response list into a list that may be empty.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

import androidx.lifecycle.MutableLiveData

import np.net.dynamic.dynamiccems.ui.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ELibraryTypesViewModel : BaseViewModel(){
    /**
     * The value is posted from the callback, so observers receive nothing until a response
     * arrives; a failure posts an empty list.
     */
    fun getELibraryTypes(employeeId: Int): MutableLiveData<List<ELibraryTypesUi>> {
       val data = MutableLiveData<List<ELibraryTypesUi>>()
        val call = getApiInterfaceForTeacher().getELibraryTypes("YOUR_API_KEY", employeeId)
        call.enqueue(object : Callback<List<ElibraryTypesResponse>>{
            override fun onFailure(
                call: Call<List<ElibraryTypesResponse>>,
                t: Throwable
            ) {
                Timber.d("onFailure ${t.localizedMessage}")
                data.postValue(convertToUi(null))
            }

            override fun onResponse(
                call: Call<List<ElibraryTypesResponse>>,
                response: Response<List<ElibraryTypesResponse>>
            ) {
                // An unsuccessful response is only logged here. Retrofit gives a null body in that
                // case, so the posted list is empty.
                if (!response.isSuccessful){
                    Timber.d(response.message())
                    data.postValue(convertToUi(response.body()))
                }
                else{
                    data.postValue(convertToUi(response.body()))
                }
            }

        })
        return data
    }

    /**
     * Null input gives an empty list. Otherwise items are copied field by field in order, so two
     * responses give two entries with the same ids and names.
     */
    private fun convertToUi(body: List<ElibraryTypesResponse>?): List<ELibraryTypesUi> {
        val list = ArrayList<ELibraryTypesUi>()
        if (body != null){
            for (eTypes in body){
                val eLibraryTypesUi = ELibraryTypesUi()
                eLibraryTypesUi.id = eTypes.id
                eLibraryTypesUi.name = eTypes.name
                list.add(eLibraryTypesUi)
            }
        }
        return list
    }
}
