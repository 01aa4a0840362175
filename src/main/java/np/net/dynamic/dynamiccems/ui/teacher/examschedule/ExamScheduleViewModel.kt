package np.net.dynamic.dynamiccems.ui.teacher.examschedule

import androidx.lifecycle.MutableLiveData

import np.net.dynamic.dynamiccems.ui.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ExamScheduleViewModel : BaseViewModel() {
    /**
     * Each call starts a new request and returns a new LiveData. A non-2xx reply or a failure
     * posts an empty list, so the screen leaves its progress state either way.
     */
    fun getExamSchedule(employeeId: Int): MutableLiveData<List<ExamScheduleResponse>> {
        val data = MutableLiveData<List<ExamScheduleResponse>>()
        getApiInterfaceForTeacher().getExamSchedule("YOUR_API_KEY", employeeId)
            .enqueue(object : Callback<List<ExamScheduleResponse>> {
                override fun onFailure(call: Call<List<ExamScheduleResponse>>, t: Throwable) {
                    Timber.d("onFailure ${t.localizedMessage}")
                    data.postValue(emptyList())
                }

                override fun onResponse(
                    call: Call<List<ExamScheduleResponse>>,
                    response: Response<List<ExamScheduleResponse>>
                ) {
                    data.postValue(response.body() ?: emptyList())
                }
            })
        return data
    }
}
