/*
 * Holds one notice record as mutable fields, with the same identifiers, publishing window, text,
 * paths and result fields as NewsModel, except that it has no PageName, Image or news type fields.
 * It adds a list of attachment strings. Gson maps that list from the JSON key AttachmentColl
 * through an annotation. Every method is a plain getter or setter with no checks.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeModel {

    /**
     * With Gson's default naming, fields that have no annotation use their capitalised Java names
     * as JSON keys, so renaming one of them also changes the key it maps to.
     */
    private int TranId;
    private int UserId;
    private String UserName;
    private String StartPublishBS;
    private String StopPublishBS;
    private String StartPublishAD;
    private String StartPublishADStr;
    private String StopPublishAD;
    private String StopPublishADStr;
    private String Headline;
    private String Preamble;
    private String Content;
    private String ContentPath;
    /**
     * ImagePath and OldImagePath are kept here even though this class, unlike NewsModel, has no
     * Image field.
     */
    private String ImagePath;
    private String OldContentPath;
    private String OldImagePath;
    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    /**
     * The annotation binds the JSON key AttachmentColl to this lower-case field, so the Java name
     * can change without changing the key. The list stays null until it is set or filled from that
     * key.
     */
    @SerializedName("AttachmentColl")
    private ArrayList<String> attachmentColl;

    public int getTranId() {
        return TranId;
    }

    public void setTranId(int tranId) {
        TranId = tranId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getStartPublishBS() {
        return StartPublishBS;
    }

    public void setStartPublishBS(String startPublishBS) {
        StartPublishBS = startPublishBS;
    }

    public String getStopPublishBS() {
        return StopPublishBS;
    }

    public void setStopPublishBS(String stopPublishBS) {
        StopPublishBS = stopPublishBS;
    }

    public String getStartPublishAD() {
        return StartPublishAD;
    }

    public void setStartPublishAD(String startPublishAD) {
        StartPublishAD = startPublishAD;
    }

    public String getStartPublishADStr() {
        return StartPublishADStr;
    }

    public void setStartPublishADStr(String startPublishADStr) {
        StartPublishADStr = startPublishADStr;
    }

    public String getStopPublishAD() {
        return StopPublishAD;
    }

    public void setStopPublishAD(String stopPublishAD) {
        StopPublishAD = stopPublishAD;
    }

    public String getStopPublishADStr() {
        return StopPublishADStr;
    }

    public void setStopPublishADStr(String stopPublishADStr) {
        StopPublishADStr = stopPublishADStr;
    }

    public String getHeadline() {
        return Headline;
    }

    public void setHeadline(String headline) {
        Headline = headline;
    }

    public String getPreamble() {
        return Preamble;
    }

    public void setPreamble(String preamble) {
        Preamble = preamble;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getContentPath() {
        return ContentPath;
    }

    public void setContentPath(String contentPath) {
        ContentPath = contentPath;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getOldContentPath() {
        return OldContentPath;
    }

    public void setOldContentPath(String oldContentPath) {
        OldContentPath = oldContentPath;
    }

    public String getOldImagePath() {
        return OldImagePath;
    }

    public void setOldImagePath(String oldImagePath) {
        OldImagePath = oldImagePath;
    }

    public String getResponseMSG() {
        return ResponseMSG;
    }

    public void setResponseMSG(String responseMSG) {
        ResponseMSG = responseMSG;
    }

    /**
     * The double prefix comes from adding the is-prefix to the field name IsSuccess; the value is
     * false until it is set.
     */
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

    /**
     * Returns the stored list itself, so a caller that adds to or clears it changes this model's
     * contents directly.
     */
    public ArrayList<String> getAttachmentColl() {
        return attachmentColl;
    }

    /**
     * The parameter has the same name as the field, so this is required here; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setAttachmentColl(ArrayList<String> attachmentColl) {
        this.attachmentColl = attachmentColl;
    }
}
