/*
 * Loads the teacher's classes and then the subjects for a chosen class, delivering each result as
 * a ClassTestDataWrapper through a new LiveData. Both requests read the employee id from Pref, run
 * asynchronously with Retrofit and post the wrapper from the callback. getClassList must finish
 * first, because getSubjectListFor indexes into the class list it filled and records the chosen
 * class.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.config

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestDataWrapper
import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel
import np.net.dynamic.dynamiccems.utils.Pref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassTestConfigDialogViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One wrapper lives as long as the view model; getClassList fills and posts it, and
     * getSubjectListFor passes its argument to replace on it.
     */
    private val classTestDataWrapper: ClassTestDataWrapper by lazy {
       ClassTestDataWrapper()
    }

    /**
     * Returns at once with an empty LiveData, which gets a value only after the call succeeds,
     * returns no body or fails.
     */
    fun getClassList(): MutableLiveData<ClassTestDataWrapper> {
        val data = MutableLiveData<ClassTestDataWrapper>()
        val employeeId = Pref(getApplication()).getInt("employee_id")
        val service = ObjServiceGenerator.createRequestGson(TeacherApiEndPoints::class.java)
        service.getClassList(
            "YOUR_API_KEY",
            employeeId, 2
        ).enqueue(object : Callback<List<ClassListModel>?> {
            override fun onResponse(
                call: Call<List<ClassListModel>?>,
                response: Response<List<ClassListModel>?>
            ) {

                // The flag follows the HTTP status first, and the null-body branch below can still
                // turn it false.
                classTestDataWrapper.areAllDataValid =response.isSuccessful
                if (!response.isSuccessful){
                    classTestDataWrapper.classTestMark
                    data.postValue(classTestDataWrapper)
                    return
                }
                response.body()?.let {
                    // Clearing first keeps repeated calls from stacking duplicate classes; with a
                    // null body the previous list stays as it was.
                    classTestDataWrapper.classList.clear()
                    classTestDataWrapper.classList.addAll(it)
                } ?: run {
                    classTestDataWrapper.areAllDataValid =false
                }
                data.postValue(classTestDataWrapper)
            }

            override fun onFailure(call: Call<List<ClassListModel>?>, t: Throwable) {
                classTestDataWrapper.areAllDataValid =false
                data.postValue(classTestDataWrapper)
            }
        })
        return data
    }

    /**
     * position must be a valid index into cl.classList, otherwise get throws before any request is
     * sent.
     */
    fun getSubjectListFor(cl: ClassTestDataWrapper, position: Int): MutableLiveData<ClassTestDataWrapper> {

       val  data: MutableLiveData<ClassTestDataWrapper> = MutableLiveData<ClassTestDataWrapper>()
        val ss:ClassListModel=  cl.classList.get(position)
        cl.selectedClass=ss
        val classId = cl.classList.get(position).classId
        val classSessionId = cl.classList.get(position).sectionId
        // The shared wrapper receives cl only after selectedClass is set, so the selection goes
        // with it.
        classTestDataWrapper.replace(cl)
        val employeeId = Pref(getApplication()).getInt("employee_id")
        val service = ObjServiceGenerator.createRequestGson(TeacherApiEndPoints::class.java)
        service.getSubjectList(
            "YOUR_API_KEY",
            employeeId, listOf(classId),
            listOf(classSessionId.toInt())
        ).enqueue(object : Callback<List<SubjectListModel>?> {
            override fun onResponse(
                call: Call<List<SubjectListModel>?>,
                response: Response<List<SubjectListModel>?>
            ) {

                if (!response.isSuccessful){
                    cl.areAllDataValid =false
                    data.postValue(cl)
                    return
                }
                response.body()?.let {
                    // The flag is set true here because cl may still carry false from an earlier
                    // failure.
                    cl.areAllDataValid =true
                    cl.subjectList.clear()
                    cl.subjectList.addAll(it)
                } ?: run {
                    cl.areAllDataValid =false
                }
                // The posted value is the caller's cl, not the shared wrapper.
                data.postValue(cl)
            }

            override fun onFailure(call: Call<List<SubjectListModel>?>, t: Throwable) {
                cl.areAllDataValid =false
                data.postValue(cl)
            }
        })
        return data
    }


}
