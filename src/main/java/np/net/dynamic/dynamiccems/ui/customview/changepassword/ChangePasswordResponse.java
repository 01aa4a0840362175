/*
 * Gson model of the server's answer to a password change. The JSON keys IsSuccess and ResponseMSG
 * map to the two fields. The dialog shows only the message, and ChangePasswordViewModel posts a
 * null object instead of this one when the request fails.
 */
package np.net.dynamic.dynamiccems.ui.customview.changepassword;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {
    @SerializedName("IsSuccess")
    private boolean isSuccess;
    @SerializedName("ResponseMSG")
    private String responseMSG;

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setResponseMSG(String responseMSG) {
        this.responseMSG = responseMSG;
    }

    public String getResponseMSG() {
        return responseMSG;
    }

    @Override
    public String toString() {
        return "ChangePasswordResponse{" +
                "isSuccess = '" + isSuccess + '\'' +
                ",responseMSG = '" + responseMSG + '\'' +
                "}";
    }
}
