/*
 * Plain data holder for a contact entry, with one getter and one setter per field and no logic of
 * its own.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

@SuppressWarnings("unused")
public class ContactsModel {
    /**
     * Nothing here validates values. Unset ints stay 0, IsSuccess stays false and strings stay
     * null, for example when a key is absent from parsed input.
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
    /**
     * OldContentPath and OldImagePath are separate from ContentPath and ImagePath. No setter
     * copies one into the other, so callers must set each pair themselves.
     */
    private String OldContentPath;
    private String OldImagePath;
    private String ResponseMSG;
    private boolean IsSuccess;
    private int CUserId;

    /**
     * The explicit no-argument constructor lets reflection-based mappers such as Gson create an
     * instance before filling its fields.
     */
    public ContactsModel() {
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
     * Reads IsSuccess. Bean introspection reports this getter as a property named isSuccess, while
     * field-based mappers use the key IsSuccess.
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
