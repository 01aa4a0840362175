/*
 * Plain data holder for a gallery entry, with a getter and setter per field. It holds title,
 * description, a thumbnail and a main image path, a response message, a success flag, a user id
 * and two separate lists of paths.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class GalleryModel {

    private int TranId;
    private String Title;
    private String Description;
    private String ThumImage;
    private String ImagePath;

    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    /**
     * pathColl and ImagePaths are two independent lists with differently cased names, and nothing
     * links them. Under field-name mapping, their keys are exactly pathColl and ImagePaths.
     */
    private ArrayList<String> pathColl;
    private List<String> ImagePaths;

    /**
     * After this constructor both lists are null, not empty, until they are set.
     */
    public GalleryModel() {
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

    public String getThumImage() {
        return ThumImage;
    }

    public void setThumImage(String thumImage) {
        ThumImage = thumImage;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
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

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     * getImagePaths behaves the same way.
     */
    public ArrayList<String> getPathColl() {
        return pathColl;
    }

    public void setPathColl(ArrayList<String> pathColl) {
        this.pathColl = pathColl;
    }

    public List<String> getImagePaths() {
        return ImagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        ImagePaths = imagePaths;
    }


}
