/*
 * Holds one student's result summary row as Gson reads it from the server's JSON, with each field
 * filled from the key named in its annotation. Every value is a String, including marks,
 * percentages, ranks and counts, so any comparison or arithmetic must parse them first. A key
 * missing from the JSON leaves its field null. The fragment's search reads only name and roll
 * number.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary;

import com.google.gson.annotations.SerializedName;

public class TeacherResultSummaryPojo {

    /**
     * The annotation value must match the JSON key exactly, case included. Renaming the Java field
     * does not change the mapping, but editing the annotation does.
     */
    @SerializedName("RollNo")
    private String rollNo;

    @SerializedName("Address")
    private String address;

    @SerializedName("Grade")
    private String grade;

    @SerializedName("FatherContact")
    private String fatherContact;

    /**
     * A count kept as text, for example "2", which must be parsed before comparing it with zero.
     */
    @SerializedName("TotalFailSubject")
    private String totalFailSubject;

    /**
     * Pass mark, full mark and obtained mark are all strings. Working out a percentage such as 360
     * of 500 giving 72 needs both values parsed to numbers.
     */
    @SerializedName("PassMark")
    private String passMark;

    /**
     * Identifies the student to the server. It is a String like every other field here.
     */
    @SerializedName("StudentId")
    private String studentId;

    /**
     * Together with rollNo, this is one of the two fields the fragment's search matches against.
     */
    @SerializedName("Name")
    private String name;

    @SerializedName("Result")
    private String result;

    @SerializedName("ContactNo")
    private String contactNo;

    @SerializedName("FullMark")
    private String fullMark;

    @SerializedName("ObtainMark")
    private String obtainMark;

    @SerializedName("Division")
    private String division;

    /**
     * A percentage stored as text, so "72.5" and "72.50" compare as different strings.
     */
    @SerializedName("ObtainPer")
    private String obtainPer;

    @SerializedName("AutoNumber")
    private String autoNumber;

    /**
     * Ranks arrive as text, so sorting them as strings would put "10" before "2".
     */
    @SerializedName("RankInClass")
    private String rankInClass;

    @SerializedName("FatherName")
    private String fatherName;

    @SerializedName("RankInSection")
    private String rankInSection;

    @SerializedName("ObtainGrade")
    private String obtainGrade;

    @SerializedName("ObtainGradePoint")
    private String obtainGradePoint;

    /**
     * Each field has a plain getter and setter. Neither trims, converts nor checks for null.
     */
    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getFatherContact() {
        return fatherContact;
    }

    public void setFatherContact(String fatherContact) {
        this.fatherContact = fatherContact;
    }

    public String getTotalFailSubject() {
        return totalFailSubject;
    }

    public void setTotalFailSubject(String totalFailSubject) {
        this.totalFailSubject = totalFailSubject;
    }

    public String getPassMark() {
        return passMark;
    }

    public void setPassMark(String passMark) {
        this.passMark = passMark;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getFullMark() {
        return fullMark;
    }

    public void setFullMark(String fullMark) {
        this.fullMark = fullMark;
    }

    public String getObtainMark() {
        return obtainMark;
    }

    public void setObtainMark(String obtainMark) {
        this.obtainMark = obtainMark;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getObtainPer() {
        return obtainPer;
    }

    public void setObtainPer(String obtainPer) {
        this.obtainPer = obtainPer;
    }

    public String getAutoNumber() {
        return autoNumber;
    }

    public void setAutoNumber(String autoNumber) {
        this.autoNumber = autoNumber;
    }

    public String getRankInClass() {
        return rankInClass;
    }

    public void setRankInClass(String rankInClass) {
        this.rankInClass = rankInClass;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getRankInSection() {
        return rankInSection;
    }

    public void setRankInSection(String rankInSection) {
        this.rankInSection = rankInSection;
    }

    public String getObtainGrade() {
        return obtainGrade;
    }

    public void setObtainGrade(String obtainGrade) {
        this.obtainGrade = obtainGrade;
    }

    public String getObtainGradePoint() {
        return obtainGradePoint;
    }

    public void setObtainGradePoint(String obtainGradePoint) {
        this.obtainGradePoint = obtainGradePoint;
    }

    /**
     * Lists every field, including addresses and contact numbers, with each value wrapped in
     * quotes. A null prints as 'null'.
     */
    @Override
    public String toString() {
        return "TeacherResultSummaryPojo{" +
                "rollNo='" + rollNo + '\'' +
                ", address='" + address + '\'' +
                ", grade='" + grade + '\'' +
                ", fatherContact='" + fatherContact + '\'' +
                ", totalFailSubject='" + totalFailSubject + '\'' +
                ", passMark='" + passMark + '\'' +
                ", studentId='" + studentId + '\'' +
                ", name='" + name + '\'' +
                ", result='" + result + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", fullMark='" + fullMark + '\'' +
                ", obtainMark='" + obtainMark + '\'' +
                ", division='" + division + '\'' +
                ", obtainPer='" + obtainPer + '\'' +
                ", autoNumber='" + autoNumber + '\'' +
                ", rankInClass='" + rankInClass + '\'' +
                ", fatherName='" + fatherName + '\'' +
                ", rankInSection='" + rankInSection + '\'' +
                ", obtainGrade='" + obtainGrade + '\'' +
                ", obtainGradePoint='" + obtainGradePoint + '\'' +
                '}';
    }
}
