/*
 * Loads class-section pairs and exam types from the teacher API with asynchronous Retrofit calls,
 * and exposes each result and any failure message as LiveData. A successful body replaces the
 * stored list. An unsuccessful HTTP response changes neither the lists nor errorMessage, while a
 * network failure posts the throwable's localized message. The getters read the current LiveData
 * values, so they return null until a response has arrived.
 */
package np.net.dynamic.dynamiccems.ui.teacher.informationselection;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.BaseViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.ExamTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationSelectionViewModel extends BaseViewModel {
    private MutableLiveData<List<ClassListModel>> classSection = new MutableLiveData<>();
    private MutableLiveData<List<ExamTypeModel>> examTypes = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<List<ClassListModel>> observeClassSection() {
        return classSection;
    }

    public MutableLiveData<List<ExamTypeModel>> observeExamTypes() {
        return examTypes;
    }

    public void fetchClasses(int employeeId, int accountType){
        Call<List<ClassListModel>> call = getApiInterfaceForTeacher().getClassList("YOUR_PASS_KEY",employeeId,accountType);

        call.enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                if(response.isSuccessful()){
                    // postValue hands the list to observers on the main thread, and a successful
                    // response with an empty body stores null.
                    classSection.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ClassListModel>> call, Throwable throwable) {
                errorMessage.postValue(throwable.getLocalizedMessage());
            }
        });
    }

    public void fetchExamTypes(){
        Call<List<ExamTypeModel>> call = getApiInterfaceForTeacher().getExamTypes("YOUR_PASS_KEY");
        call.enqueue(new Callback<List<ExamTypeModel>>() {
            @Override
            public void onResponse(Call<List<ExamTypeModel>> call, Response<List<ExamTypeModel>> response) {
                if(response.isSuccessful()){
                    // Unlike postValue above, setValue notifies observers at once and must be
                    // called on the main thread.
                    examTypes.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ExamTypeModel>> call, Throwable throwable) {
                errorMessage.postValue(throwable.getLocalizedMessage());
            }
        });
    }

    public MutableLiveData<String> observeError() {
        return errorMessage;
    }

    public List<ClassListModel> getClassSection() {
        return classSection.getValue();
    }

    /**
     * Returns -1 when no class list has loaded yet; an index outside the list throws from get.
     */
    public int getClassSectionAt(int i) {
        if(classSection.getValue() == null){
            return -1;
        }
        return classSection.getValue().get(i).getSectionId();
    }

    /**
     * Same rules as getClassSectionAt, but reads the class id.
     */
    public int getClassAt(int i) {
        if(classSection.getValue() == null){
            return -1;
        }

        return classSection.getValue().get(i).getClassId();
    }

    public List<ExamTypeModel> getExamTypes() {
        return examTypes.getValue();
    }
}
