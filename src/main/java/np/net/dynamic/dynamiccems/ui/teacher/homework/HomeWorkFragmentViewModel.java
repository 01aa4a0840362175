package np.net.dynamic.dynamiccems.ui.teacher.homework;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.ui.BaseViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.HomeWorkTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.PutHomeWorkModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads subjects and homework types for chosen classes and sends a new homework with its files.
 * Every list call returns a new LiveData; a failure or a non-2xx reply posts an empty list.
 */
public class HomeWorkFragmentViewModel extends BaseViewModel {

    private static final String PASS_KEY = "YOUR_PASS_KEY";

    /**
     * The subjects of the last getDataList call, read by getSubjectIdAt. A reply to an earlier
     * call that arrives after it is not kept.
     */
    private List<SubjectListModel> subjectList = new ArrayList<>();
    private LiveData<List<SubjectListModel>> latestSubjectData;

    public LiveData<List<SubjectListModel>> getDataList(int employeeId, List<Integer> classIds, List<Integer> sectionIds) {
        MutableLiveData<List<SubjectListModel>> data = new MutableLiveData<>();
        latestSubjectData = data;
        getApiInterfaceForTeacher().getSubjectList(PASS_KEY, employeeId, classIds, sectionIds)
                .enqueue(new ListCallback<SubjectListModel>(data) {
                    @Override
                    void onList(List<SubjectListModel> list) {
                        if (data == latestSubjectData) subjectList = list;
                    }
                });
        return data;
    }

    /**
     * The id of the subject at this position of the last loaded list, or -1 before it loads.
     */
    public int getSubjectIdAt(int position) {
        if (position < 0 || position >= subjectList.size()) return -1;
        return subjectList.get(position).getId();
    }

    /**
     * The comma lists carry every chosen class and section; the single ids are the first ones.
     */
    public LiveData<List<SubjectListModel>> getDataSubjectListForHomework(int employeeId, List<Integer> classIds,
                                                                         List<Integer> sectionIds, String classIdColl,
                                                                         String sectionIdColl) {
        MutableLiveData<List<SubjectListModel>> data = new MutableLiveData<>();
        getApiInterfaceForTeacher().getSubjectListForHomeWork(PASS_KEY, employeeId, classIdColl, sectionIdColl,
                classIds.get(0), sectionIds.get(0)).enqueue(new ListCallback<>(data));
        return data;
    }

    public LiveData<List<HomeWorkTypeModel>> getHomeWorkTypeDataList(int employeeId, List<Integer> classIds, List<Integer> sectionIds) {
        MutableLiveData<List<HomeWorkTypeModel>> data = new MutableLiveData<>();
        getApiInterfaceForTeacher().getHomeWorkTypes(PASS_KEY, employeeId, classIds, sectionIds)
                .enqueue(new ListCallback<>(data));
        return data;
    }

    /**
     * Sends the homework as JSON with the files as parts. Posts true for a 2xx reply; otherwise the
     * reason is shown on the layout and false is posted.
     */
    public LiveData<Boolean> getPutSaveHomeWorkResponse(List<File> files, PutHomeWorkModel putHomeWorkModel,
                                                        CoordinatorLayout coordinatorLayout) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(file, MediaType.parse("application/octet-stream"))));
        }
        RequestBody passKey = RequestBody.create(PASS_KEY, MediaType.parse("text/plain"));
        RequestBody jsonData = RequestBody.create(new Gson().toJson(putHomeWorkModel), MediaType.parse("application/json"));
        getApiInterfaceForTeacher().putSaveHomeWork(passKey, jsonData, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    SnackbarHelper.showMessage(coordinatorLayout, response.message());
                }
                data.postValue(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SnackbarHelper.showMessage(coordinatorLayout, String.valueOf(t.getLocalizedMessage()));
                data.postValue(false);
            }
        });
        return data;
    }

    /**
     * Posts the body of a 2xx reply, or an empty list for anything else.
     */
    private static class ListCallback<T> implements Callback<List<T>> {
        private final MutableLiveData<List<T>> data;

        ListCallback(MutableLiveData<List<T>> data) {
            this.data = data;
        }

        void onList(List<T> list) {
        }

        @Override
        public void onResponse(Call<List<T>> call, Response<List<T>> response) {
            List<T> list = response.isSuccessful() && response.body() != null ? response.body() : new ArrayList<>();
            onList(list);
            data.postValue(list);
        }

        @Override
        public void onFailure(Call<List<T>> call, Throwable t) {
            onList(new ArrayList<>());
            data.postValue(new ArrayList<>());
        }
    }
}
