/*
 * Holds a student's profile as mutable fields: ids, name, address, class, section, roll and
 * registration numbers, contact details, parents' names and contacts, a photo path, a date of
 * birth kept in two forms, and MarkSheetType. It implements ILoginResponse, so an instance can be
 * passed anywhere that type is expected. Every method stores or returns a field as given, with no
 * checks.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

import dynamic.school.informatics.mvvm.model.ILoginResponse;

/**
 * Code that holds this object as an ILoginResponse must cast it back to StudentLogin to reach the
 * getters below.
 */
public class StudentLogin implements ILoginResponse {

    /**
     * StudentId, UserId and AutoNumber are separate ints that nothing here links together; each
     * reads 0 until it is set.
     */
    private int StudentId;
    private int UserId;
    private int AutoNumber;
    private String Name;
    private String Address;
    private String ClassName;
    private String Section;
    /**
     * RollNo is an int while RegdNo is a String, so a registration number keeps leading zeros or
     * letters, which a roll number cannot.
     */
    private int RollNo;
    private String RegdNo;
    private String EmailId;
    private String ContactNo;
    private String UserName;
    private String FatherName;
    private String FatherContact;
    private String MotherName;
    private String MotherContact;
    private String PhotoPath;
    /**
     * The date of birth is held as the DateOfBirthAD string and also as the ints DOBNY, DOBNM and
     * DOBND. No setter derives one form from the other, so updating one leaves the rest as they
     * were.
     */
    private String DateOfBirthAD;
    private int DOBNY;
    private int DOBNM;
    private int DOBND;
    /**
     * MarkSheetType is a bare int with no range check; any value, including a negative one, is
     * stored as given.
     */
    private int MarkSheetType;

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getAutoNumber() {
        return AutoNumber;
    }

    public void setAutoNumber(int autoNumber) {
        AutoNumber = autoNumber;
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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public int getRollNo() {
        return RollNo;
    }

    public void setRollNo(int rollNo) {
        RollNo = rollNo;
    }

    public String getRegdNo() {
        return RegdNo;
    }

    public void setRegdNo(String regdNo) {
        RegdNo = regdNo;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getFatherContact() {
        return FatherContact;
    }

    public void setFatherContact(String fatherContact) {
        FatherContact = fatherContact;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public String getMotherContact() {
        return MotherContact;
    }

    public void setMotherContact(String motherContact) {
        MotherContact = motherContact;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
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
     * The parameter dobNY differs from the field DOBNY only in case, so the plain assignment
     * reaches the field.
     */
    public void setDOBNY(int dobNY) {
        DOBNY = dobNY;
    }

    public int getDOBNM() {
        return DOBNM;
    }

    public void setDOBNM(int dobNM) {
        DOBNM = dobNM;
    }

    public int getDOBND() {
        return DOBND;
    }

    public void setDOBND(int dobND) {
        DOBND = dobND;
    }

    public int getMarkSheetType() {
        return MarkSheetType;
    }

    public void setMarkSheetType(int markSheetType) {
        MarkSheetType = markSheetType;
    }
}
