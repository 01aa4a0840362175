/*
 * Loads a teacher's class list and a section's student attendance list over Retrofit, and saves
 * marked attendance, publishing results as LiveData for the UI to observe. The class list goes
 * into one shared LiveData that every getDataList call reuses, while each fetchStudents call
 * returns a new LiveData that is filled once its request answers. The selected day is shared
 * state: setDay stores it, fetchStudents falls back to today's date while it is null, and
 * saveStudentAttendnance sends it as stored. The network client is created by the fetch methods
 * and then reused by the save call.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data;

import android.app.Application;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.customview.englishcalendartest.utils.TodayDate;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.StudentListReturnParams;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.StudentListSendParams;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class StudentAttendanceViewModel extends AndroidViewModel {

    private static final String TAG = "StudentAttend";
    /**
     * Passed as the first argument of every request made in this class.
     */
    private static final String REMOTE_API_KEY_ST = "YOUR_API_KEY";
    private Pref pref;
    private TeacherApiEndPoints myNetworkClient;
    private TodayDate todayDate;
    private MutableLiveData<List<ClassListModel>> classListLiveData = new MutableLiveData<>();
    /**
     * Stays null until setDay is called; it decides which day's attendance is fetched and saved.
     */
    private String day;

    public StudentAttendanceViewModel(Application application) {
        super(application);
        // Pref is built from the application context, so it does not hold a reference to any
        // activity.
        pref = new Pref(getApplication().getApplicationContext());
    }

    /**
     * Creates a new client on each call and enqueues the request asynchronously, so the returned
     * LiveData usually still holds the previous list, or none, when it is returned.
     */
    private LiveData<List<ClassListModel>> fetchClassList(int FlagForClassList) {
        int EmployeeId = pref.getInt("employee_id");
        myNetworkClient = ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class);
        myNetworkClient.getClassList(REMOTE_API_KEY_ST, EmployeeId, FlagForClassList).enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                // An unsuccessful reply or a null body leaves the LiveData unchanged, so observers
                // keep the last list they received.
                if (response.isSuccessful() && response.body() != null) {
                    Timber.d("Received response %s total. For flag %s.", response.body().size(), FlagForClassList);
                    response.body();
                    // postValue may be called from any thread; if several values are posted before
                    // the main thread runs, observers receive only the latest one.
                    classListLiveData.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ClassListModel>> call, Throwable t) {
            }
        });
        return classListLiveData;
    }

    /**
     * Every call returns the same LiveData instance, so observers attached after an earlier call
     * also receive the list loaded for the new flag.
     */
    public LiveData<List<ClassListModel>> getDataList(int flagForClassList) {
        if (classListLiveData == null) {
            classListLiveData = new MutableLiveData<>();
        }
        return fetchClassList(flagForClassList);
    }

    /**
     * Returns a new LiveData on each call, so a caller has to observe the instance returned by
     * this call to see its result.
     */
    public MutableLiveData<List<StudentListForAttendanceModel>> fetchStudents(int classListId, int sectionId) {
        final MutableLiveData<List<StudentListForAttendanceModel>> studentListLiveData = new MutableLiveData<>();
        Timber.d("we are fetching from : fetchStudents");
        Timber.d("day is :: %s", day);
        todayDate = new TodayDate();
        // Reuses the client if getDataList already created one; otherwise it is created here and
        // kept for the save call.
        if (myNetworkClient == null) {
            myNetworkClient = ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class);
        }
        String dayforApi;
        // Example: before any setDay call the request uses the date from TodayDate; after
        // setDay(x) it uses x for every later fetch.
        if (this.day == null) {
            dayforApi = todayDate.getTodayDate();
        } else
            dayforApi = this.day;

        myNetworkClient.getStudentListForAttendance(REMOTE_API_KEY_ST, classListId, sectionId, dayforApi).enqueue(new Callback<List<StudentListForAttendanceModel>>() {
            @Override
            public void onResponse(Call<List<StudentListForAttendanceModel>> call, Response<List<StudentListForAttendanceModel>> response) {
                if (response.isSuccessful()) {
                    // A successful reply with a null body still posts null, so observers have to
                    // handle a null list.
                    studentListLiveData.postValue(response.body());
                    if (response.body() != null) {
                        Timber.i("received student attendance list for day %s total %s", StudentAttendanceViewModel.this.day, response.body().size());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<StudentListForAttendanceModel>> call, Throwable t) {
                // After a failure only a log line is written, and the LiveData returned for this
                // call never receives a value.
                Timber.i("onFailure: %s", t.getMessage());
            }
        });
        return studentListLiveData;
    }

    public void setDay(String todayDate) {
        this.day = todayDate;
        Timber.d("Date has been set :: %s", todayDate);
    }

    @Deprecated
    public MutableLiveData<List<StudentListForAttendanceModel>> getStudentListLiveData(String todayDate) {
        final MutableLiveData<List<StudentListForAttendanceModel>> studentListLiveData = new MutableLiveData<>();
        Timber.d("we are fetching from : fetchStudents");
        this.setDay(todayDate);
        return studentListLiveData;
    }

    /**
     * Uses myNetworkClient, which is only created by getDataList or fetchStudents, so one of them
     * must run first. The stored day goes through String.valueOf, which turns a null day into the
     * text "null", and the user id read from preferences is sent as a string. The result message
     * is shown in a snackbar on the given layout.
     */
    public void saveStudentAttendnance(String classId, String sectionId, List<StudentListSendParams> studentList, CoordinatorLayout coordinatorLayout) {
        Timber.d("doing attendance for :: %s", day);
        myNetworkClient.getSaveStudentAttendnance(REMOTE_API_KEY_ST, classId, sectionId, String.valueOf(day), String.valueOf(pref.getInt("user_id")), studentList).enqueue(new Callback<StudentListReturnParams>() {
            @Override
            public void onResponse(Call<StudentListReturnParams> call, Response<StudentListReturnParams> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // String.valueOf shows the text "null" when the server sends no message.
                    SnackbarHelper.showMessage(coordinatorLayout, String.valueOf(response.body().getResponseMSG()));
                }
            }

            @Override
            public void onFailure(Call<StudentListReturnParams> call, Throwable t) {
                // Failures are only logged, and no snackbar is shown.
                Timber.e("onFailure: %s", t.getLocalizedMessage());
            }
        });
    }
}
