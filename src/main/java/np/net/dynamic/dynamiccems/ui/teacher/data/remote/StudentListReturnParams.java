/*
 * Carries a response's message text, a success flag and a user id through plain getters and
 * setters with no validation; the flag's getter is named isIsSuccess.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data.remote;

public class StudentListReturnParams {

    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    public String getResponseMSG() {
        return ResponseMSG;
    }

    public void setResponseMSG(String responseMSG) {
        ResponseMSG = responseMSG;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public int getCUserId() {
        return CUserId;
    }

    public void setCUserId(int cUserId) {
        CUserId = cUserId;
    }
}
