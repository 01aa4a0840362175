/*
 * Loads a class section's students for class-test mark entry and submits their marks to the
 * teacher API, returning each result as LiveData that Retrofit callbacks fill later. Student
 * records become ClassTestUi rows. Before sending, the shared full and pass marks of the request's
 * first entry are spread across every row. Each call uses its own LiveData and client, so the only
 * state kept between calls is in the parameter object the caller passes in.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentListForAttendanceModel
import np.net.dynamic.dynamiccems.utils.Pref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ClassTestMarkEntryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Returns at once with an empty LiveData that is posted to later from a background callback. A
     * network error, a non-2xx status and a missing body all post an empty list, so observers
     * cannot tell a failure from a section with no students.
     */
    fun getStudentList(classId: Int, sectionId: Int): MutableLiveData<List<ClassTestUi>> {
        val classTestUIs = MutableLiveData<List<ClassTestUi>>()
        getClient()
            ?.getStudentListForAttendance("YOUR_PASS_KEY", classId, sectionId, "01-10-2020")
            ?.enqueue(object : Callback<List<StudentListForAttendanceModel>> {
                override fun onFailure(call: Call<List<StudentListForAttendanceModel>>, t: Throwable) {
                    classTestUIs.postValue(emptyList())
                }

                override fun onResponse(
                    call: Call<List<StudentListForAttendanceModel>>,
                    response: Response<List<StudentListForAttendanceModel>>
                ) {
                    if (response.isSuccessful.not()) {
                        classTestUIs.postValue(emptyList())
                        return
                    }
                    classTestUIs.postValue(response.body()?.let {
                        convertToUiModel(it)
                    } ?: emptyList())
                }
            })
        return classTestUIs
    }

    /**
     * Maps one row per record and keeps the server's order.
     */
    private fun convertToUiModel(response: List<StudentListForAttendanceModel>): List<ClassTestUi> {
        return response.withIndex().map {
            getItemForUI(it.value)
        }
    }

    /**
     * A null photoPath becomes an empty string, so each row always gets a non-null image URL.
     */
    private fun getItemForUI(model: StudentListForAttendanceModel): ClassTestUi {
        return with(model) {
            ClassTestUi(
                id = studentId,
                studentName = name,
                imageUrl = photoPath ?: "",
                rollNumber = rollNo
            )
        }
    }

    /**
     * Every outcome posts exactly one response. Local failures get isSuccess false and cUserId 0,
     * so observers only need to check isSuccess and responseMSG.
     */
    fun sendClassTestMarks(
        classTestUis: List<ClassTestUi>,
        classTestMarkParam: ClassTestMarkParam
    ): MutableLiveData<ClassTestMarkSubmitResponse> {
        val ldResponse = MutableLiveData<ClassTestMarkSubmitResponse>()

        val testParam = getParam(classTestUis, classTestMarkParam)
        // The copy masks passKey only in the log text. testParam still sends the real key.
        Timber.i("we have ${testParam.copy(passKey = "***")}")
        getClient()
            ?.submitClassTestMarks(testParam)
            ?.run {
                enqueue(object: Callback<ClassTestMarkSubmitResponse> {
                    override fun onFailure(call: Call<ClassTestMarkSubmitResponse>, t: Throwable) {
                        // If the throwable has no localized message, responseMSG falls back to
                        // "Bad Response".
                        val dummyResponse = ClassTestMarkSubmitResponse(
                            isSuccess = false,
                            responseMSG = t.localizedMessage ?: "Bad Response",
                            cUserId = 0
                        )
                        ldResponse.postValue(dummyResponse)
                    }

                    override fun onResponse(call: Call<ClassTestMarkSubmitResponse>, response: Response<ClassTestMarkSubmitResponse>) {
                        if(response.isSuccessful.not()) {
                            val dummyResponse = ClassTestMarkSubmitResponse(
                                isSuccess = false,
                                responseMSG = response.message().ifBlank { "Bad Response (${response.code()})" },
                                cUserId = 0
                            )
                            ldResponse.postValue(dummyResponse)
                            return
                        }
                        // A 2xx response with no body posts a failed response here.
                        ldResponse.postValue(response.body() ?: ClassTestMarkSubmitResponse(
                            isSuccess = false,
                            responseMSG = "Bad Response",
                            cUserId = 0
                        ))
                    }
                })
            }

        return ldResponse
    }

    /**
     * This runs again for every request, because the view model keeps no client of its own.
     */
    private fun getClient(): TeacherApiEndPoints {
        return ObjServiceGenerator.createRequestGson(TeacherApiEndPoints::class.java)
    }


    // Full and pass marks are taken from the first entry and applied to every student.
    private fun getParam(classTestUis: List<ClassTestUi>, classTestMarkParam: ClassTestMarkParam): ClassTestMarkParam {
        val commonTest = classTestMarkParam.firstClassTestMark.clone()
        val list = ArrayList<ClassTestMark>()
        // For example, three students give three entries that share fMPR, fMTH, pMPR and pMTH but
        // each carry their own obtained marks and grade.
        classTestUis.forEach { ui ->
            list.add(
                ClassTestMark(
                    fMPR = commonTest.fMPR,
                    fMTH = commonTest.fMTH,
                    obtainedGrade = ui.marksHolder.grade,
                    pMPR = commonTest.pMPR,
                    pMTH = commonTest.pMTH,
                    oMPR = ui.marksHolder.prObtained,
                    studentId = ui.id,
                    oMTH = ui.marksHolder.thObtained
                )
                )
            }
        // This changes the caller's object, which is also what gets returned. A second submission
        // with the same param takes its common marks from the first entry of this new list.
        classTestMarkParam.classTestMark = list
        // This overwrites any employeeId set earlier, such as the teacherId copied in by from(),
        // with the value stored in Pref under "employee_id".
        classTestMarkParam.employeeId = getEmployeeID()

        return classTestMarkParam
    }

    private fun getEmployeeID(): Int {
        return Pref(getApplication<Application>()).getInt("employee_id")
    }

}
