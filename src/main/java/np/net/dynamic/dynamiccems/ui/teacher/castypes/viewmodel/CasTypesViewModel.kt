/*
 * Loads CAS types and the student roster for a class section from the teacher API, and exposes
 * each through a LiveData built fresh for every call. getCasTypes converts the response into
 * CasTypesUi items and appends them to the shared casTypes list. getStudentList later reads that
 * list to give every student row its own copy of each type, keyed by id. Because of that shared
 * list, the CAS types response must already have been handled when the student list response
 * arrives; otherwise each row's map stays empty. Both requests are enqueued, so their results
 * arrive later through the returned LiveData.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.viewmodel

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import np.net.dynamic.dynamiccems.ui.BaseViewModel
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasStudentUi
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasTypesResponse
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasTypesUi
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentListForAttendanceModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CasTypesViewModel : BaseViewModel() {

    /**
     * Filled only by convertToUi. Entries from every successful type fetch are appended rather
     * than replaced, and they serve as the template for student rows.
     */
    private val casTypes: ArrayList<CasTypesUi> = ArrayList()

    fun getCasTypes() : MutableLiveData<List<CasTypesUi>> {

        val casTypesData = MutableLiveData<List<CasTypesUi>>()

        val getCasTypeCall = getApiInterfaceForTeacher()
            .getCasTypes("API_KEY_PLACEHOLDER")

        getCasTypeCall.enqueue(object : Callback<List<CasTypesResponse>> {
            override fun onFailure(call: Call<List<CasTypesResponse>>, t: Throwable) {
                // On a network failure nothing is posted, so observers of this LiveData get no
                // value at all.
                Timber.d("error "+t.localizedMessage)
            }

            override fun onResponse(
                call: Call<List<CasTypesResponse>>,
                response: Response<List<CasTypesResponse>>
            ) {
                when(response.isSuccessful) {
                    // A successful response with a null body still posts, as an empty list.
                    true -> casTypesData.postValue(convertToUi(response.body()))
                    false -> {
                        Timber.d(response.message())
                    }
                }
            }
        })

        return casTypesData

    }

    private fun convertToUi(responseList: List<CasTypesResponse>?): List<CasTypesUi> {

        val list = ArrayList<CasTypesUi>()

        responseList?.let {
            for (r in responseList) {

                val casTypeUi = CasTypesUi()
                casTypeUi.id = r.id
                casTypeUi.name = r.name
                casTypeUi.nameNP = r.nameNP
                casTypeUi.maxValue = r.maxValue
                casTypeUi.minValue = r.minValue

                list.add(casTypeUi)
            }
        }

        // Kept for getStudentList, which copies these entries into each student row.
        casTypes.addAll(list)

        return list
    }

    fun getStudentList(classId: Int, sectionId: Int) : MutableLiveData<List<CasStudentUi>> {

        val studentList = MutableLiveData<List<CasStudentUi>>()

        val date = "01-10-2020"

        val getStudentListForAttendanceCall = getApiInterfaceForTeacher()
            .getStudentListForAttendance("API_KEY_PLACEHOLDER", classId, sectionId, date)

        getStudentListForAttendanceCall.enqueue(object : Callback<List<StudentListForAttendanceModel>> {
            override fun onFailure(
                call: Call<List<StudentListForAttendanceModel>>,
                t: Throwable
            ) {
                studentList.postValue(emptyList())
            }

            override fun onResponse(
                call: Call<List<StudentListForAttendanceModel>>,
                response: Response<List<StudentListForAttendanceModel>>
            ) {

                when(response.isSuccessful) {
                    true -> {
                        response.body()?.let {
                            if(it.isNotEmpty()) {
                                val list = convertToUiModel(it)

                                val headerModel = CasStudentUi()
                                // A blank CasStudentUi goes first as the header row and receives
                                // the same per-type copies as the students, so 2 students post 3
                                // rows.
                                list.add(0, headerModel)

                                /*This casType modification is to make a deep copy of the casTypes while initializing student casTypes list. Failure to do so modifies the same reference object.*/
                                for(l in list) {
                                    // Replaces the shared references put in by convertToUiModel.
                                    // With types 3 and 7 and rows header, A and B, this creates
                                    // six new objects, and each row's map holds keys 3 and 7. A
                                    // repeated id overwrites the earlier entry in that row's
                                    // SparseArray.
                                    for(c in casTypes) {
                                        val emptyCasTypeModel = CasTypesUi()
                                        emptyCasTypeModel.isSelected = c.isSelected
                                        emptyCasTypeModel.id = c.id
                                        emptyCasTypeModel.name = c.name
                                        emptyCasTypeModel.maxValue = c.maxValue
                                        emptyCasTypeModel.minValue = c.minValue
                                        emptyCasTypeModel.nameNP = c.nameNP

                                        l.casTypes.put(c.id, emptyCasTypeModel)
                                    }
                                }

                                studentList.postValue(list)
                            } else {
                                studentList.postValue(emptyList())
                            }
                        }?:studentList.postValue(emptyList())
                    }
                    false -> {
                        studentList.postValue(emptyList())
                    }
                }

            }
        })

        return studentList
    }

    /**
     * Each row's casTypes SparseArray holds the very CasTypesUi objects from casTypes, not copies;
     * getStudentList swaps in copies before posting.
     */
    private fun convertToUiModel(body: List<StudentListForAttendanceModel>) : ArrayList<CasStudentUi> {
        val list = ArrayList<CasStudentUi>()
        for(b in body) {

            val casTypeList = SparseArray<CasTypesUi>()

            for(c in casTypes) {
                casTypeList.put(c.id, c)
            }

            val model = CasStudentUi()
            model.studentId = b.studentId
            model.studentName = b.name
            model.rollNo = b.rollNo
            // A null remark becomes an empty string.
            model.remarks = b.remarks?:""
            model.casTypes = casTypeList

            list.add(model)
        }
        return list
    }


}
