/*
 * Receives the JSON that a student login returns, filled by Gson matching each @SerializedName
 * key, and exposes it through getters and setters. Keys missing from the reply leave the int and
 * long fields at 0, isSuccess at false and the references at null. So a reply without those keys
 * looks like a failed login with zero ids.
 */
package np.net.dynamic.dynamiccems.data.remote.response;

import com.google.gson.annotations.SerializedName;

import np.net.dynamic.dynamiccems.data.local.settings.LoginResponseContract;

/**
 * As a concrete class it must supply every abstract method of LoginResponseContract from the
 * public accessors below.
 */
public class StudentLoginResponse implements LoginResponseContract {

    @SerializedName("AutoNumber")
    private int autoNumber;

    @SerializedName("Name")
    private String name;

    @SerializedName("Address")
    private String address;

    @SerializedName("ClassName")
    private String className;

    @SerializedName("Section")
    private String section;

    /**
     * RollNo and RegdNo are kept as String, so a value such as 007 keeps its leading zeros.
     */
    @SerializedName("RollNo")
    private String rollNo;

    @SerializedName("RegdNo")
    private String regdNo;

    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a string becomes String, a
     * number becomes Double, an object becomes a map and null stays null. Callers must check the
     * type before casting.
     */
    @SerializedName("EMailID")
    private Object emailId;

    @SerializedName("ContactNo")
    private String contactNo;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("FatherName")
    private String fatherName;

    @SerializedName("FatherContact")
    private String fatherContact;

    @SerializedName("MotherName")
    private String motherName;

    @SerializedName("MotherContact")
    private String motherContact;

    @SerializedName("PhotoPath")
    private String photoPath;

    /**
     * The field name starts with get, which gives its accessors the doubled names
     * getGetDateOfBirthAd and setGetDateOfBirthAd. The JSON key is still DateOfBirthAD.
     */
    @SerializedName("DateOfBirthAD")
    private String getDateOfBirthAd;

    @SerializedName("DateOfBirthBS")
    private String dateOfBirthBs;

    /**
     * DOBNY and DOBND arrive as Object while DOBNM is a String, so the three date parts do not
     * share one type. A numeric DOBNY of 5 comes back as the Double 5.0.
     */
    @SerializedName("DOBNY")
    private Object dobny;

    @SerializedName("DOBNM")
    private String dobnm;

    @SerializedName("DOBND")
    private Object dobnd;

    @SerializedName("SchoolName")
    private String schoolName;

    @SerializedName("SchoolAddress")
    private String schoolAddress;

    @SerializedName("SchoolCode")
    private String schoolCode;

    @SerializedName("SchoolContactNo")
    private String schoolContactNo;

    @SerializedName("PassKey")
    private String passKey;

    /**
     * Only stored and printed by toString. Nothing in this class parses or checks the message
     * text.
     */
    @SerializedName("ResponseMSG")
    private String responseMSG;

    /**
     * Gson fills this by field access through the IsSuccess key, so the accessor names isSuccess
     * and setSuccess play no part in parsing.
     */
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    @SerializedName("StudentId")
    private int studentId;

    /**
     * Held as a long, wider than the int CUserId that AddComplainParam sends, so copying it there
     * needs an explicit narrowing cast.
     */
    @SerializedName("CUserId")
    private long cUserId;

    /**
     * UserId and StudentId are ints and are separate keys from CUserId. A reply missing either key
     * leaves that field at 0.
     */
    @SerializedName("UserId")
    private int userId;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAutoNumber() {
        return autoNumber;
    }

    public void setAutoNumber(int autoNumber) {
        this.autoNumber = autoNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public String getRegdNo() {
        return regdNo;
    }

    public void setRegdNo(String regdNo) {
        this.regdNo = regdNo;
    }

    public Object getEmailId() {
        return emailId;
    }

    public void setEmailId(Object emailId) {
        this.emailId = emailId;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherContact() {
        return fatherContact;
    }

    public void setFatherContact(String fatherContact) {
        this.fatherContact = fatherContact;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherContact() {
        return motherContact;
    }

    public void setMotherContact(String motherContact) {
        this.motherContact = motherContact;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getGetDateOfBirthAd() {
        return getDateOfBirthAd;
    }

    public void setGetDateOfBirthAd(String getDateOfBirthAd) {
        this.getDateOfBirthAd = getDateOfBirthAd;
    }

    public String getDateOfBirthBs() {
        return dateOfBirthBs;
    }

    public void setDateOfBirthBs(String dateOfBirthBs) {
        this.dateOfBirthBs = dateOfBirthBs;
    }

    public Object getDobny() {
        return dobny;
    }

    public void setDobny(Object dobny) {
        this.dobny = dobny;
    }

    public String getDobnm() {
        return dobnm;
    }

    public void setDobnm(String dobnm) {
        this.dobnm = dobnm;
    }

    public Object getDobnd() {
        return dobnd;
    }

    public void setDobnd(Object dobnd) {
        this.dobnd = dobnd;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolContactNo() {
        return schoolContactNo;
    }

    public void setSchoolContactNo(String schoolContactNo) {
        this.schoolContactNo = schoolContactNo;
    }

    public String getPassKey() {
        return passKey;
    }

    public void setPassKey(String passKey) {
        this.passKey = passKey;
    }

    public String getResponseMSG() {
        return responseMSG;
    }

    public void setResponseMSG(String responseMSG) {
        this.responseMSG = responseMSG;
    }

    /**
     * Returns false both when the server reports failure and when the IsSuccess key is absent.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this. prefix.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Returns the stored CUserId, or 0 when the key was absent from the reply.
     */
    public long iscUserId() {
        return cUserId;
    }

    public void setcUserId(long cUserId) {
        this.cUserId = cUserId;
    }

    /**
     * Prints all 30 fields, StudentId and UserId first, CUserId last and the rest in declaration
     * order, quoting each value. A null EmailId shows as EmailId = 'null' and a CUserId of 0 as
     * CUserId = '0'. The labels match the JSON keys except EmailId and isSuccess, and PassKey is
     * printed as received.
     */
    @Override
    public String toString() {
        return
                "StudentLoginResponse {" +
                        "StudentId = '" + studentId + '\'' +
                        ",UserId = '" + userId + '\'' +
                        ",AutoNumber = '" + autoNumber + '\'' +
                        ",Name = '" + name + '\'' +
                        ",Address = '" + address + '\'' +
                        ",ClassName = '" + className + '\'' +
                        ",Section = '" + section + '\'' +
                        ",RollNo = '" + rollNo + '\'' +
                        ",RegdNo = '" + regdNo + '\'' +
                        ",EmailId = '" + emailId + '\'' +
                        ",ContactNo = '" + contactNo + '\'' +
                        ",UserName = '" + userName + '\'' +
                        ",FatherName = '" + fatherName + '\'' +
                        ",FatherContact = '" + fatherContact + '\'' +
                        ",MotherName = '" + motherName + '\'' +
                        ",MotherContact = '" + motherContact + '\'' +
                        ",PhotoPath = '" + photoPath + '\'' +
                        ",DateOfBirthAD = '" + getDateOfBirthAd + '\'' +
                        ",DateOfBirthBS = '" + dateOfBirthBs + '\'' +
                        ",DOBNY = '" + dobny + '\'' +
                        ",DOBNM = '" + dobnm + '\'' +
                        ",DOBND = '" + dobnd + '\'' +
                        ",SchoolName = '" + schoolName + '\'' +
                        ",SchoolAddress = '" + schoolAddress + '\'' +
                        ",SchoolCode = '" + schoolCode + '\'' +
                        ",SchoolContactNo = '" + schoolContactNo + '\'' +
                        ",PassKey = '" + passKey + '\'' +
                        ",ResponseMSG = '" + responseMSG + '\'' +
                        ",isSuccess = '" + isSuccess + '\'' +
                        ",CUserId = '" + cUserId + '\'' +
                        "}";
    }
}
