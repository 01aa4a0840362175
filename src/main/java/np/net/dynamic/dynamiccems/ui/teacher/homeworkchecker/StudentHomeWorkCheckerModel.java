/*
 * Holds a response message, a success flag and a user id as a plain bean with one getter and one
 * setter per field; the boolean getter is named isIsSuccess after its field.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworkchecker;

public class StudentHomeWorkCheckerModel {

    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    public String getResponseMSG() {
        return ResponseMSG;
    }

    public void setResponseMSG(String ResponseMSG) {
        this.ResponseMSG = ResponseMSG;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getCUserId() {
        return CUserId;
    }

    public void setCUserId(int CUserId) {
        this.CUserId = CUserId;
    }
}
