/*
 * Holds the fields of an employee login response, with one getter and one setter per field. The
 * fields are ids, name, employee code, photo path, address and contact details, citizenship and
 * PAN numbers, parents' names, date of birth and a mark sheet type. The class implements
 * ILoginResponse and LoginResponseContract, so code written against either interface can take an
 * instance.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

import dynamic.school.informatics.mvvm.model.ILoginResponse;

import np.net.dynamic.dynamiccems.data.local.settings.LoginResponseContract;

@SuppressWarnings("unused")
public class LoginModel implements ILoginResponse, LoginResponseContract {

    /**
     * When not set, ints default to 0 and strings to null, and nothing here validates values.
     */
    private int EmployeeId;
    private int UserId;
    private String Name;
    private String EmployeeCode;
    private String PhotoPath;
    private String Address;
    private String EmailId;
    private String ContactNo;
    private String CitizenshipNo;
    private String PanId;
    private String FatherName;
    private String MotherName;
    /**
     * DateOfBirthAD is a single string, while DOBNY, DOBNM and DOBND are three separate ints. No
     * setter updates any of the others, so callers must keep them consistent.
     */
    private String DateOfBirthAD;
    private int DOBNY;
    private int DOBNM;
    private int DOBND;
    private int MarkSheetType;

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getCitizenshipNo() {
        return CitizenshipNo;
    }

    public void setCitizenshipNo(String citizenshipNo) {
        CitizenshipNo = citizenshipNo;
    }

    public String getPanId() {
        return PanId;
    }

    public void setPanId(String panId) {
        PanId = panId;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }


    public String getDateOfBirthAD() {
        return DateOfBirthAD;
    }

    public void setDateOfBirthAD(String dateOfBirthAD) {
        DateOfBirthAD = dateOfBirthAD;
    }

    public int getDOBNY() {
        return DOBNY;
    }

    /**
     * this. is needed because the parameter has the field's exact name. Without it, the assignment
     * would only reassign the parameter, and the same holds for setDOBNM and setDOBND.
     */
    public void setDOBNY(int DOBNY) {
        this.DOBNY = DOBNY;
    }

    public int getDOBNM() {
        return DOBNM;
    }

    public void setDOBNM(int DOBNM) {
        this.DOBNM = DOBNM;
    }

    public int getDOBND() {
        return DOBND;
    }

    public void setDOBND(int DOBND) {
        this.DOBND = DOBND;
    }

    /**
     * MarkSheetType is a plain int, and this class gives it no meaning or range.
     */
    public int getMarkSheetType() {
        return MarkSheetType;
    }

    public void setMarkSheetType(int markSheetType) {
        MarkSheetType = markSheetType;
    }
}
