/*
 * Loads the student submission rows for one homework and sends the teacher's marked rows back to
 * the server. getSubmissionHomeworks requests the rows for the user, employee and tran id in the
 * params and posts them to homeworks. submitAttendance turns each dated row into a submit param,
 * sends the list with the user id stored in Pref, and posts the outcome to submissionComplete. The
 * fragment observes both LiveData objects through the observe methods.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworkdetails;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomework.PendingHomeworkParams;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission.PendingHomeworkSubmissionResponse;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission.PendingHomeworkSubmitParam;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission.PendingHomeworkSubmitResponse;
import np.net.dynamic.dynamiccems.utils.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingHomeworkDetailViewModel extends AndroidViewModel {

    /**
     * Has no value until the first successful fetch. A successful response with no body posts null
     * here.
     */
    private MutableLiveData<List<PendingHomeworkSubmissionResponse>> homeworks = new MutableLiveData<>();
    /**
     * Keeps the last outcome until the next submission. A new observer receives it immediately.
     */
    private MutableLiveData<Boolean> submissionComplete = new MutableLiveData<>();

    public PendingHomeworkDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the mutable object itself, so callers can also set values on it.
     */
    public MutableLiveData<List<PendingHomeworkSubmissionResponse>> observeSubmissionHomeworks() {
        return homeworks;
    }

    public void getSubmissionHomeworks(PendingHomeworkParams param) {
        ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class)
                .getSubmitHomeworkList("YOUR_API_KEY",
                        param.getUserId(), param.getEmployeeId(), param.getTranId(), "json")
                .enqueue(new Callback<List<PendingHomeworkSubmissionResponse>>() {
                    @Override
                    public void onResponse(Call<List<PendingHomeworkSubmissionResponse>> call, Response<List<PendingHomeworkSubmissionResponse>> response) {
                        if (response.isSuccessful()) {
                            homeworks.postValue(response.body());
                        }
                    }

                    // A failed fetch posts nothing, so observers keep the rows they already show.
                    @Override
                    public void onFailure(Call<List<PendingHomeworkSubmissionResponse>> call, Throwable t) {

                    }
                });
    }

    public MutableLiveData<Boolean> observeSubmission() {
        return submissionComplete;
    }

    public void submitAttendance(List<PendingHomeworkSubmissionResponse> dataSet) {
        // With a null list, no request is made and submissionComplete is not changed.
        if (dataSet == null) {
            return;
        }

        // Params keep the order of the rows in dataSet.
        List<PendingHomeworkSubmitParam> params = new ArrayList<>();
        for (PendingHomeworkSubmissionResponse pendingHomeworkSubmissionResponse : dataSet) {
            // A row without a submission date, null or empty, is not sent.
            if (pendingHomeworkSubmissionResponse.getSubmissionDate() == null || pendingHomeworkSubmissionResponse.getSubmissionDate().isEmpty()) {
                continue;
            }
            PendingHomeworkSubmitParam param = new PendingHomeworkSubmitParam();
            param.setTranid(pendingHomeworkSubmissionResponse.getTranId());
            param.setStudentId(pendingHomeworkSubmissionResponse.getStudentId());
            param.setRemarks(pendingHomeworkSubmissionResponse.getReamrks());
            // A row with no chosen type goes out as type 0.
            String summitType = pendingHomeworkSubmissionResponse.getSummitType();
            // summitType must be empty or a decimal integer string; for example "2" becomes 2. Any
            // other text makes parseInt throw NumberFormatException.
            param.setSummitType(summitType.isEmpty() ? 0 : Integer.parseInt(summitType));
            param.setSummitDate(pendingHomeworkSubmissionResponse.getSubmissionDate());

            // If no row has a date, params stays empty and the request is still sent.
            params.add(param);
        }

        // The user id comes from stored preferences under "user_id", not from the params used for
        // fetching.
        Pref pref = Pref.getInstance();
        ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class)
                .submitPendingHomework("YOUR_API_KEY",
                        pref.getInt("user_id"), "json", params)
                .enqueue(new Callback<PendingHomeworkSubmitResponse>() {
                    @Override
                    public void onResponse(Call<PendingHomeworkSubmitResponse> call, Response<PendingHomeworkSubmitResponse> response) {
                        if (response.isSuccessful()) {
                            PendingHomeworkSubmitResponse body = response.body();
                            if (body != null) {
                                // The server's own success flag is the outcome, so an HTTP success
                                // can still post false.
                                submissionComplete.postValue(body.isIsSuccess());
                            } else {
                                // A successful response without a body is reported as a failed
                                // submission.
                                submissionComplete.postValue(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PendingHomeworkSubmitResponse> call, Throwable t) {
                        // A network or conversion failure is reported as false, so the fragment
                        // shows its error message.
                        submissionComplete.postValue(false);
                    }
                });
    }
}
