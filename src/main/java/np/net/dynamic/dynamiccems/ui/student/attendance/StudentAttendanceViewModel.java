/*
 * Requests a student's attendance for one year and month through Retrofit and publishes the result
 * on a single LiveData that every call returns. A caller observing it sees each month's list as
 * its request completes. A successful response replaces the value with the body, which may be
 * null; failed or unsuccessful calls leave the previous value in place.
 */
package np.net.dynamic.dynamiccems.ui.student.attendance;

import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import np.net.dynamic.dynamiccems.network.StudentApiEndpoints;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAttendanceViewModel extends ViewModel {

    public static String PRESENT = "present";
    public static String ABSENT = "absent";
    public static String LATE = "late";
    public static String LEAVE = "leave";

    private MutableLiveData<List<StudentAttendanceModel>> listMutableLiveData = new MutableLiveData<>();

    public LiveData<List<StudentAttendanceModel>> fetchMonthlyAttendance(int id, int year, int month) {
        ObjServiceGenerator.createRequestGson(StudentApiEndpoints.class)
                .getMonthlyAttendance("YOUR_API_KEY", id, year, month, true).enqueue(new Callback<List<StudentAttendanceModel>>() {
            @Override
            public void onResponse(Call<List<StudentAttendanceModel>> call, Response<List<StudentAttendanceModel>> response) {
                if (response.isSuccessful()) {
                    // Retrofit on Android runs callbacks on the main thread, which setValue
                    // requires.
                    listMutableLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<StudentAttendanceModel>> call, Throwable t) {

            }
        });
        return listMutableLiveData;
    }

    /**
     * Keys 1 to 4 start at zero, so each known type is present even with no records; any other
     * type gets its own key through get's default of 0. Types 2, 2 and 3 give counts 0, 2, 1 and 0
     * for types 1 to 4.
     */
    public SparseIntArray prepareData(List<StudentAttendanceModel> attendanceModels) {
        SparseIntArray array = new SparseIntArray();
        array.append(3, 0);
        array.append(4, 0);
        array.append(1, 0);
        array.append(2, 0);
        for (StudentAttendanceModel attendance : attendanceModels) {
            int attendanceType = attendance.getAttendanceType();
            int listValue = array.get(attendanceType);
            array.put(attendanceType, listValue + 1);
        }
        return array;
    }

}
