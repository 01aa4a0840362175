/*
 * Holds only the three result fields, a message, a success flag and CUserId, behind plain
 * accessors. IsSuccess reads false and CUserId reads 0 until they are set, and NewsModel,
 * NoticeModel and ServiceModel carry the same three fields.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

public class SuggestionReturnParams {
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
