/*
 * Plain data holder with a getter and setter per field. Its logo, content and image paths each sit
 * beside an Old counterpart, alongside package name, response message, success flag and user id.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

@SuppressWarnings("unused")
public class DeveloperModel {

    /**
     * Unset ints read 0, IsSuccess reads false and strings read null. Nothing here validates
     * values or fills in defaults.
     */
    private int TranId;
    private String Content;
    private String LogoPath;
    private String ContentPath;
    private String ImagePath;
    /**
     * Each Old path is its own field, so setting LogoPath leaves OldLogoPath unchanged and callers
     * must keep each pair in step.
     */
    private String OldLogoPath;
    private String OldContentPath;
    private String OldImagePath;
    private String PackageName;
    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    /**
     * The no-argument constructor lets reflection-based mappers such as Gson create instances and
     * then set fields directly.
     */
    public DeveloperModel() {
    }

    public int getTranId() {
        return TranId;
    }

    public void setTranId(int tranId) {
        TranId = tranId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getLogoPath() {
        return LogoPath;
    }

    public void setLogoPath(String logoPath) {
        LogoPath = logoPath;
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

    public String getOldLogoPath() {
        return OldLogoPath;
    }

    public void setOldLogoPath(String oldLogoPath) {
        OldLogoPath = oldLogoPath;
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

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getResponseMSG() {
        return ResponseMSG;
    }

    public void setResponseMSG(String responseMSG) {
        ResponseMSG = responseMSG;
    }

    /**
     * Reads IsSuccess. Bean introspection reports this getter as a property named isSuccess rather
     * than IsSuccess.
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
