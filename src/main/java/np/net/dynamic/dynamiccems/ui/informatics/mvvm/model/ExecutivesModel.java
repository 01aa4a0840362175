/*
 * Plain data holder for a person record. It holds title, name, address, designation, contact
 * number, email, content and image paths with their Old counterparts, a response message, a
 * success flag and a user id. Its only logic is getters and setters, and it implements
 * Serializable, so Java serialisation can write it and read it back.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or changing fields or methods changes that value, and data serialised before the change
 * will not read back.
 */
@SuppressWarnings("unused")
public class ExecutivesModel implements Serializable {
    /**
     * No field is transient, so serialisation writes every one. Unset fields read 0, false or
     * null.
     */
    private int TranId;
    private String Title;
    private String Name;
    private String Address;
    private String Designation;
    private String ContactNo;
    private String Content;
    private String ContentPath;
    private String ImagePath;
    private String OldContentPath;
    private String OldImagePath;
    private String EmailId;
    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    /**
     * The no-argument constructor serves reflection-based mappers. Java deserialisation does not
     * call it, because it runs the no-argument constructor of Object, the first superclass that is
     * not Serializable.
     */
    public ExecutivesModel() {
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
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
        // No setter changes another field, so OldContentPath and ContentPath, like OldImagePath
        // and ImagePath, are kept in step only by callers.
        OldContentPath = oldContentPath;
    }

    public String getOldImagePath() {
        return OldImagePath;
    }

    public void setOldImagePath(String oldImagePath) {
        OldImagePath = oldImagePath;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getResponseMSG() {
        return ResponseMSG;
    }

    public void setResponseMSG(String responseMSG) {
        ResponseMSG = responseMSG;
    }

    /**
     * Reads IsSuccess. Bean introspection reports this getter as a property named isSuccess.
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
