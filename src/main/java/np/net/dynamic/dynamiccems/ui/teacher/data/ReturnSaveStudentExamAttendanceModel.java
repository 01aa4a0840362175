/*
 * Carries the reply to saving exam attendance: a response message, a success flag and a user id,
 * all plain fields that stay at their defaults (null, false, 0) until set.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data;

public class ReturnSaveStudentExamAttendanceModel {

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
