/*
 * Plain data holder for one slider image, with a getter and setter per field. It holds title,
 * description, current and Old image paths, a response message, a success flag and a user id.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

@SuppressWarnings("unused")
public class ImageSliderModel {
    /**
     * Unset fields read 0, false or null, and no setter validates its input.
     */
    private int TranId;
    private String Title;
    private String Description;
    private String ImagePath;
    /**
     * Separate from ImagePath, so setting one never changes the other.
     */
    private String OldImagePath;
    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    /**
     * The no-argument constructor lets reflection-based mappers create an instance and fill in its
     * fields afterwards.
     */
    public ImageSliderModel() {
    }

    public int getTranId() {
        return TranId;
    }

    public void setTranId(int tranId) {
        TranId = tranId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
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
