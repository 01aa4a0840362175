/*
 * Carries the reply to a paper type request: a response message and a success flag, with the flag
 * false and the message null until set.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data;

public class ReturnPaperTypeModel {

    private String ResponseMSG;
    private boolean IsSuccess;

    public String getResponseMSG() {
        return ResponseMSG;
    }

    public void setResponseMSG(String ResponseMSG) {
        this.ResponseMSG = ResponseMSG;
    }

    /**
     * The accessor is named isIsSuccess because the bean prefix "is" is added in front of the
     * field name IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }
}
