/*
 * Holds one news record as plain mutable fields: identifiers and user name, a page name, a
 * publishing window, headline, preamble and body text, an image and its paths with earlier paths,
 * a news type, and the ResponseMSG, IsSuccess and CUserId result fields. Each getter returns its
 * field as stored, and each setter overwrites it with no validation or conversion. The instance
 * fields are the only state, and the accessors can be called in any order.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

public class NewsModel {

    /**
     * TranId and the other int fields hold 0 until they are set, so an id that was never assigned
     * reads as 0 rather than as missing.
     */
    private int TranId;
    private int UserId;
    private String UserName;
    private String PageName;
    /**
     * The publishing window is held twice, as StartPublishBS/StopPublishBS and as
     * StartPublishAD/StopPublishAD, all plain strings; nothing parses them or checks that the
     * start comes before the stop.
     */
    private String StartPublishBS;
    private String StopPublishBS;
    private String StartPublishAD;
    /**
     * StartPublishADStr and StopPublishADStr are separate from StartPublishAD and StopPublishAD,
     * and setting one leaves the other unchanged, so callers must keep each pair in step
     * themselves.
     */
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
     * OldContentPath and OldImagePath sit beside ContentPath and ImagePath as independent values;
     * no setter copies a current path into its old counterpart.
     */
    private String OldContentPath;
    private String OldImagePath;
    private int NewsTypeId;
    private String NewsTypeName;
    /**
     * SuggestionReturnParams carries these same three result fields on their own.
     */
    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    public int getTranId() {
        return TranId;
    }

    /**
     * The lower-case parameter and the capitalised field differ only in case, which Java treats as
     * different names, so the assignment needs no this qualifier.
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
     * The getter reads isIsSuccess because the usual is-prefix is added to a field that is already
     * named IsSuccess; it returns false until setIsSuccess(true) is called.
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
}
