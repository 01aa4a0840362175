/*
 * Fetches a student's remarks from the network and turns them into display models. getRemarksList
 * returns a new MutableLiveData at once and fills it later from a coroutine on the IO dispatcher.
 * It uses postValue because that coroutine is not on the main thread. convertToModel copies each
 * response item field by field into a StudentRemarksModel.
 */
package np.net.dynamic.dynamiccems.ui.student.remarks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import java.io.IOException

import np.net.dynamic.dynamiccems.data.local.ui.student.StudentRemarksModel
import np.net.dynamic.dynamiccems.data.remote.response.student.StudentRemarksResponse
import np.net.dynamic.dynamiccems.network.RetrofitNetworkClient

import retrofit2.HttpException

import timber.log.Timber

class StudentRemarksListViewModel : ViewModel() {

    fun getRemarksList(
        extraActivities: Int,
        studentId: Int
    ): MutableLiveData<List<StudentRemarksModel>> {
        val remarksData = MutableLiveData<List<StudentRemarksModel>>()
        // A new scope is made for each call, so the LiveData returned below holds no value until
        // postValue runs.
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                val studentClient = RetrofitNetworkClient.getStudentClient()
                try {
                    // Both caught exception types are only logged. On such a failure the LiveData
                    // never gets a value and observers are not called.
                    val response = studentClient.getRemarksList(
                        "API_TOKEN_PLACEHOLDER",
                        studentId,
                        extraActivities
                    )
                    // When the call fails, no value is posted at all.
                    if (!response.isSuccessful) {
                        Timber.d("response not successful")
                        return@coroutineScope
                    }
                    // An empty or null body posts an empty list, which shows the empty layout.
                    remarksData.postValue(convertToModel(response.body()))

                } catch (e: HttpException) {
                    Timber.d("exception occurred $e")
                } catch (e: IOException) {
                    Timber.d("exception occurred $e")
                }
            }
        }
        return remarksData
    }

    /**
     * A null response yields an empty list. Otherwise, for example, three response items give
     * three models in the same order.
     */
    fun convertToModel(response:List<StudentRemarksResponse>?): List<StudentRemarksModel> {
        val list = mutableListOf<StudentRemarksModel>()
        response?.let {
            for(remarks in it) {
                val model = StudentRemarksModel().apply {
                    this.remarksType = remarks.remarksType
                    this.remarks = remarks.remarks
                    this.remarksdate = remarks.remarksdate
                }
                list.add(model)
            }
        }
        return list
    }
}
