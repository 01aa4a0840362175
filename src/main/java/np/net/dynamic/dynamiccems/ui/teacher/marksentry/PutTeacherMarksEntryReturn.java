/*
 * Holds the reply to a marks-entry submission: a response message, a success flag and a user id.
 * Each is read and written only through its plain getter and setter.
 */
package np.net.dynamic.dynamiccems.ui.teacher.marksentry;

public class PutTeacherMarksEntryReturn {

    /**
     * ResponseMSG : string
     * IsSuccess : true
     * CUserId : 0
     */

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
