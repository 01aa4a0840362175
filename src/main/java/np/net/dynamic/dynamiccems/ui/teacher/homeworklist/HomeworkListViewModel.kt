/*
 * Supplies a teacher's homework list and class list to the UI. fetchHomeworkList reads a date
 * range and an employee id from a Bundle and passes them to the repository. getHomeworkList maps
 * whatever the repository's homeworkList LiveData holds into HomeworkUi items. fetchClassList is
 * separate: it loads classes on the IO dispatcher into a new LiveData on each call.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.net.dynamic.dynamiccems.data.remote.ResponseWrapper
import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator
import np.net.dynamic.dynamiccems.utils.Pref

class HomeworkListViewModel : ViewModel() {

    val KEY_EMPLOYEE_ID = "employeeId"
    val KEY_FROM_DATE = "fromDate"
    val KEY_TO_DATE = "toDate"
    val KEY_FOR_DATE = "forDate"

    private val repository = HomeworkListRepository.getInstance()
    private val homeworkList: MutableLiveData<ResponseWrapper<List<HomeworkResponse>>>

    /**
     * Built on the first fetchClassList call, so the employee id is read from Pref only once;
     * later changes to the stored id are not used by this instance.
     */
    private val mRepoTeacherClass: TeacherClassRepository by lazy {
        TeacherClassRepository(
            ObjServiceGenerator.createRequestGson(TeacherApiEndPoints::class.java),
            "YOUR_PASS_KEY",
            Pref.getInstance().getInt("employee_id")
        )
    }

    init {
        homeworkList = repository.homeworkList
    }

    /**
     * Each call creates a new mapped LiveData, so every returned instance runs
     * transformResponseToUI on each change of homeworkList while it is observed.
     */
    fun getHomeworkList(): LiveData<ResponseWrapper<List<HomeworkUi>>> {

        return Transformations.map(homeworkList) {
            transformResponseToUI(it)
        }
    }

    /**
     * The returned LiveData starts empty and is filled later from the coroutine. A failure posts
     * an empty list so observers still receive a value; any other response type posts nothing.
     */
    fun fetchClassList(): MutableLiveData<List<ClassListModel>> {
        val mData = MutableLiveData<List<ClassListModel>>()
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = mRepoTeacherClass.getDeActiveAttendance()) {
                is TeacherClassRepository.NetworkResponse.Success<*> -> {
                    // postValue is needed here because the coroutine runs on an IO thread rather
                    // than the main thread.
                    mData.postValue(response.data as List<ClassListModel>)
                }

                is TeacherClassRepository.NetworkResponse.Failure -> {
                    mData.postValue(emptyList())
                }

                else -> {}
            }
        }
        return mData
    }

    fun fetchHomeworkList(
        bundle: Bundle
    ) {

        // Missing dates become empty strings, and a missing employee id becomes 0 from getInt, so
        // the repository is called even for an empty Bundle.
        val fromDate = bundle.getString(KEY_FROM_DATE) ?: ""
        val toDate = bundle.getString(KEY_TO_DATE) ?: ""
        val employeeId = bundle.getInt(KEY_EMPLOYEE_ID)

        repository.fetchHomeworkList(
            fromDate, toDate, employeeId
        )

    }

    /**
     * Copies each HomeworkResponse field by field. Null data yields an empty list, which
     * getUiWrapper then wraps according to the response's success state.
     */
    private fun transformResponseToUI(responseWrapper: ResponseWrapper<List<HomeworkResponse>>): ResponseWrapper<List<HomeworkUi>> {

        val uiList = arrayListOf<HomeworkUi>()
        responseWrapper.data?.forEach {
            uiList.add(
                HomeworkUi().apply {
                    chapter = it.chapter
                    className = it.className
                    content = it.content
                    contentPath = it.contentPath
                    documentColl = it.documentColl
                    fromDate = it.fromDate
                    fromDateBS = it.fromDateBS
                    homeWorkType = it.homeWorkType
                    logDateBS = it.logDateBS
                    noOfStudent = it.noOfStudent
                    notes = it.notes
                    pageNumber = it.pageNumber
                    sNo = it.sNo
                    sectionName = it.sectionName
                    subjectName = it.subjectName
                    title = it.title
                    toDate = it.toDate
                    toDateBS = it.toDateBS
                    tranId = it.tranId
                }
            )
        }

        return getUiWrapper(responseWrapper, uiList)
    }

    private fun getUiWrapper(
        responseWrapper: ResponseWrapper<List<HomeworkResponse>>, uiList: ArrayList<HomeworkUi>
    ): ResponseWrapper<List<HomeworkUi>> {

        // A failed response is replaced by a new empty ResponseWrapper, so any mapped items are
        // dropped. A success stays marked as one.
        return if (responseWrapper.isSuccess()) {
            ResponseWrapper<List<HomeworkUi>>(uiList).apply { error = ResponseWrapper.Error.SUCCESS }
        } else {
            ResponseWrapper()
        }
    }
}
