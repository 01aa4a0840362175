/*
 * Gson fills the three fields from the JSON keys named in @SerializedName. The Java names can
 * change freely, but the annotation strings must match the server. A missing key leaves its field
 * at the default: false for isSuccess, null for the strings.
 */
package np.net.dynamic.dynamiccems.data.remote.response;

import com.google.gson.annotations.SerializedName;

import np.net.dynamic.dynamiccems.data.local.settings.LoginResponseContract;

public class AdminLoginResponse implements LoginResponseContract {

    /**
     * Gson writes this field directly, so setSuccess plays no part in parsing.
     */
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    @SerializedName("ResponseMSG")
    private String responseMSG;

    /**
     * Sent as a string; LoginActivity stores it as an int.
     */
    @SerializedName("UserId")
    private String userId;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getResponseMSG() {
        return responseMSG;
    }

    public void setResponseMSG(String responseMSG) {
        this.responseMSG = responseMSG;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
