/*
 * Loads a student's homework from the remote student client and turns each response item into a
 * StudentHomeWorkModel for the list screen. getHomeWorkList returns a LiveData at once and fills
 * it later from a background coroutine. convertToModel does the field-by-field copy and is also
 * callable from within the module.
 */
package np.net.dynamic.dynamiccems.ui.student.homework

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import np.net.dynamic.dynamiccems.data.local.ui.student.StudentHomeWorkModel
import np.net.dynamic.dynamiccems.data.remote.response.student.StudentHomeworkResponse
import np.net.dynamic.dynamiccems.network.RetrofitNetworkClient
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

class StudentHomeworkListViewModel : ViewModel() {

    /**
     * Every call creates a fresh LiveData and a fresh request, so callers must observe the
     * instance returned here; repeated calls don't share results.
     */
    fun getHomeWorkList(userId : Int) : MutableLiveData<List<StudentHomeWorkModel>> {

        val lData : MutableLiveData<List<StudentHomeWorkModel>> = MutableLiveData()

        // The request runs on the IO dispatcher, so the result goes through postValue, which
        // delivers it on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                try {
                    val call = RetrofitNetworkClient.getStudentClient()
                        .getStudentHomeworkList(
                            "API_KEY_PLACEHOLDER",
                            userId
                        )

                    if (!call.isSuccessful) {
                        Timber.d("response not successful")
                        // A non-successful response only logs and leaves the coroutineScope block,
                        // so lData never gets a value.
                        return@coroutineScope
                    }
                    // An empty or null body posts an empty list, which shows the empty layout.
                    lData.postValue(convertToModel(call.body()))
                } catch (e: HttpException) {
                    Timber.d("exception occurred $e")
                } catch (e: IOException) {
                    Timber.d("exception occurred $e")
                }
            }
        }
        return lData
    }

    /**
     * A null list yields an empty list; otherwise there is one model per response in the same
     * order, so three responses give three models. Values are copied as they are, with no
     * formatting.
     */
    internal fun convertToModel(responseList: List<StudentHomeworkResponse>?): List<StudentHomeWorkModel> {
        val list: MutableList<StudentHomeWorkModel> = ArrayList()
        if (responseList != null) {
            for (response in responseList) {
                val model = StudentHomeWorkModel()
                model.transId = response.transId
                model.homeWorkTypeName = response.homeWorkTypeName
                model.subjectName = response.subjectName
                model.chapter = response.chapter
                model.pageNumber = response.pageNumber
                model.title = response.title
                model.content = response.content
                model.notes = response.notes
                model.contentPath = response.contentPath
                model.documentPath = response.documentPath
                model.fromDate = response.fromDate
                model.toDate = response.toDate
                model.isSubmit = response.isSubmit
                model.classColl = response.classColl
                model.documentColl = response.documentColl
                model.submitDocumentColl = response.submitDocumentColl
                model.fromDateBS = response.fromDateBS
                model.toDateBS = response.toDateBS
                model.homeWorkDateBS = response.homeWorkDateBS
                model.submitDateBS = response.submitDateBS
                model.submitDateAD = response.submitDateAD
                model.passkey = response.passkey
                model.rId = response.rId
                model.transId = response.transId

                list.add(model)
            }
        }

        return list
    }
}
