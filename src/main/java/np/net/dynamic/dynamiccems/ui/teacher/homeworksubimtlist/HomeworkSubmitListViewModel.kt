/*
 * Connects the fragment to the repository. It forwards fetch requests and exposes the repository's
 * LiveData mapped from response models to UI models. The init block takes the repository and its
 * LiveData once. getHomeworkSubmitList wraps that source with Transformations.map, so each posted
 * response is converted on the main thread while observed, keeping its success or failure state
 * and its message.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import np.net.dynamic.dynamiccems.utils.ResponseWrapper

class HomeworkSubmitListViewModel : ViewModel() {
    private val repository: HomeworkSubmitListRepository
    private val homeworkSubmitListSource: MutableLiveData<ResponseWrapper<List<HomeworkSubmitResponse>>>

    /**
     * Each call builds a new mapped LiveData, which runs the mapping only while it has an active
     * observer.
     */
    fun getHomeworkSubmitList(): LiveData<ResponseWrapper<List<HomeworkSubmitUi>>> {
        return Transformations.map(homeworkSubmitListSource) { responseWrapper: ResponseWrapper<List<HomeworkSubmitResponse>> ->
            transformResponseToUI(responseWrapper)
        }
    }

    fun fetchHomeworkSubmitList(employeeID: Int, tranID: Int) {
        repository.fetchHomeworkList(employeeID, tranID)
    }

    /**
     * Copies seven fields per item in order; a response of three items yields three UI items. Null
     * data yields an empty list, not null.
     */
    private fun transformResponseToUI(responseWrapper: ResponseWrapper<List<HomeworkSubmitResponse>>): ResponseWrapper<List<HomeworkSubmitUi>> {
        val homeworkSubmitUIList = ArrayList<HomeworkSubmitUi>()
        val data = responseWrapper.data
        if (data != null) {
            for (current in data) {
                val ui = HomeworkSubmitUi()
                ui.documentColl = current.documentColl
                ui.name = current.name
                ui.remarks = current.remarks
                ui.rollNo = current.rollNo
                ui.sNo = current.sNo
                ui.summitDateAD = current.summitDateAD
                ui.summitDateBS = current.summitDateBS
                homeworkSubmitUIList.add(ui)
            }
        }
        return getUiWrapper(responseWrapper, homeworkSubmitUIList)
    }

    /**
     * Success carries uiList, possibly empty, plus the message; failure carries only the message,
     * with no list.
     */
    private fun getUiWrapper(responseWrapper: ResponseWrapper<List<HomeworkSubmitResponse>>, uiList: ArrayList<HomeworkSubmitUi>): ResponseWrapper<List<HomeworkSubmitUi>> {
        return if (responseWrapper.wasSuccessful()) ResponseWrapper.success<List<HomeworkSubmitUi>>(uiList, responseWrapper.message)
        else ResponseWrapper.failure<List<HomeworkSubmitUi>>(responseWrapper.message)
    }

    init {
        repository = HomeworkSubmitListRepository.getInstance()
        homeworkSubmitListSource = repository.homeworkSubmitList
    }
}
