/*
 * Receives the server's reply to a submission, with a success flag, a message and a user id. When
 * a key is missing, Gson leaves false, null or 0 in its place. That means a reply without
 * IsSuccess reads as a failure.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission;

import com.google.gson.annotations.SerializedName;

public class PendingHomeworkSubmitResponse {
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    @SerializedName("ResponseMSG")
    private String responseMSG;

    @SerializedName("CUserId")
    private int cUserId;

    public PendingHomeworkSubmitResponse() {
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * The getter name doubles the "Is" because the field is already named isSuccess.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setResponseMSG(String responseMSG) {
        this.responseMSG = responseMSG;
    }

    public String getResponseMSG() {
        return responseMSG;
    }

    public void setCUserId(int cUserId) {
        this.cUserId = cUserId;
    }

    public int getCUserId() {
        return cUserId;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, including the boolean and the int.
        return "PendingHomeworkSubmitResponse{" +
                "isSuccess = '" + isSuccess + '\'' +
                ",responseMSG = '" + responseMSG + '\'' +
                ",cUserId = '" + cUserId + '\'' +
                "}";
    }
}
