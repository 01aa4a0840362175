/*
 * Holds one service record with the same 23 fields as NewsModel, in the same order: identifiers,
 * page name, the doubled publishing window, text, the image and current and old paths, a type id
 * and name, and the result fields. Getters and setters pass values through unchanged. Only
 * toString does real work: it renders the whole object as JSON through Gson, so its output follows
 * these field names exactly.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

import com.google.gson.Gson;

public class ServiceModel {

    /**
     * The int fields and IsSuccess start at 0 and false, and Gson writes those defaults out even
     * when nothing was ever set.
     */
    private int TranId;
    private int UserId;
    private String UserName;
    private String PageName;
    /**
     * The BS and AD publishing strings are stored exactly as given; no code here parses, compares
     * or orders them.
     */
    private String StartPublishBS;
    private String StopPublishBS;
    private String StartPublishAD;
    private String StartPublishADStr;
    private String StopPublishAD;
    private String StopPublishADStr;
    private String Headline;
    private String Preamble;
    private String Content;
    private String Image;
    private String ContentPath;
    private String ImagePath;
    /**
     * The old paths are independent of ContentPath and ImagePath, and nothing updates them when
     * the current paths change.
     */
    private String OldContentPath;
    private String OldImagePath;
    private int NewsTypeId;
    private String NewsTypeName;
    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    public int getTranId() {
        return TranId;
    }

    /**
     * Parameter and field differ only in case, so the plain assignment reaches the field.
     */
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

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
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

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public void setNewsTypeId(int newsTypeId) {
        NewsTypeId = newsTypeId;
    }

    public String getNewsTypeName() {
        return NewsTypeName;
    }

    public void setNewsTypeName(String newsTypeName) {
        NewsTypeName = newsTypeName;
    }

    public String getResponseMSG() {
        return ResponseMSG;
    }

    public void setResponseMSG(String responseMSG) {
        ResponseMSG = responseMSG;
    }

    /**
     * The getter is named isIsSuccess because the is-prefix is added to the field IsSuccess; it
     * returns false until set.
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
     * Builds a new Gson on each call and serialises every field under its own name. With Gson's
     * default settings null fields are left out, so a fresh instance prints only the ints and the
     * boolean, for example {"TranId":0,"UserId":0,"NewsTypeId":0,"IsSuccess":false,"CUserId":0}.
     */
    @Override
    public String toString() {
        // The result includes Content and the other strings in full, so its length grows with
        // them; setting Headline to "A" adds "Headline":"A" to the output.
        return new Gson().toJson(this);
    }
}
