/*
 * Holds one student's row in a pending-homework list, filled from JSON by Gson through the
 * @SerializedName keys and read or changed through plain getters and setters. The adapter in this
 * package reads the name, father name, roll number and submission date to draw a row. As the
 * teacher acts on that row, it writes the submission date, summit type and remarks back into the
 * same object. Those three String fields start as "" while every other String starts as null, so
 * only they are safe to call methods on before a value arrives. The int fields fall back to 0 when
 * their key is absent.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "CanBeFinal"})
public class PendingHomeworkSubmissionResponse {

    // An absent or null RollNo leaves 0, and the adapter shows it with String.valueOf, so such a
    // row displays "0".
    @SerializedName("RollNo")
    private int rollNo;

    @SerializedName("SubjectName")
    private String subjectName;

    @SerializedName("Chapter")
    private String chapter;

    @SerializedName("Title")
    private String title;

    @SerializedName("FatherContact")
    private String fatherContact;

    // Read by code outside this class to fill PendingHomeworkSubmitParam, whose matching JSON key
    // is "Tranid". Gson matches keys by exact case, so the two spellings are not interchangeable.
    @SerializedName("TranId")
    private int tranId;

    @SerializedName("EmpName")
    private String empName;

    // Like the other int fields, stays 0 when the key is absent, and Gson gives no sign that it
    // was missing.
    @SerializedName("StudentId")
    private int studentId;

    @SerializedName("Name")
    private String name;

    // Binding depends only on the key text "SectioName", so JSON sent as "SectionName" would leave
    // this field null.
    @SerializedName("SectioName")
    private String sectioName;

    @SerializedName("PageNumber")
    private String pageNumber;

    @SerializedName("Content")
    private String content;

    @SerializedName("ClassName")
    private String className;

    // Kept as the raw string from the server. Nothing here checks or resolves it as a path or URL.
    @SerializedName("DocumentPath")
    private String documentPath;

    @SerializedName("FromDate")
    private String fromDate;

    @SerializedName("ToDate")
    private String toDate;

    @SerializedName("AutoNumber")
    private int autoNumber;

    @SerializedName("Notes")
    private String notes;

    @SerializedName("FatherName")
    private String fatherName;

    // The no-arg constructor lets Gson keep these "" defaults when a key is absent. An explicit
    // JSON null still overwrites them.
    @SerializedName("SubmissionDate")
    private String submissionDate = "";

    // The Java name and the JSON key differ, and only the annotation decides the binding. The
    // adapter reads and writes this field through getReamrks and setReamrks.
    @SerializedName("Remarks")
    private String reamrks = "";

    // Stored as text although the adapter receives an int. For example, dialog type 2 is stored as
    // "2" by the adapter's setSubmissionDate. PendingHomeworkSubmitParam carries the same value as
    // an int.
    @SerializedName("SummitType")
    private String summitType = "";

    // Gson calls this constructor, which is what lets the three field initializers above run
    // before any keys are applied.
    public PendingHomeworkSubmissionResponse() {
    }

    public void setRollNo(int rollNo) {
        this.rollNo = rollNo;
    }

    public int getRollNo() {
        return rollNo;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getChapter() {
        return chapter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFatherContact(String fatherContact) {
        this.fatherContact = fatherContact;
    }

    public String getFatherContact() {
        return fatherContact;
    }

    public void setTranId(int tranId) {
        this.tranId = tranId;
    }

    public int getTranId() {
        return tranId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSectioName(String sectioName) {
        this.sectioName = sectioName;
    }

    public String getSectioName() {
        return sectioName;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setAutoNumber(int autoNumber) {
        this.autoNumber = autoNumber;
    }

    public int getAutoNumber() {
        return autoNumber;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherName() {
        return fatherName;
    }

    // Can still return null when the JSON held an explicit null, which is why the adapter tests
    // for both null and "" before deciding the checkbox state.
    public String getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public String getReamrks() {
        return reamrks;
    }

    // The adapter calls this from setRemarks and then rebinds the row. Remarks are not drawn in
    // the row, so only later readers see the change.
    public void setReamrks(String reamrks) {
        this.reamrks = reamrks;
    }

    public String getSummitType() {
        return summitType;
    }

    // Written from setSubmissionDate in the adapter but not from clearSubmission, so clearing a
    // submission keeps the last type.
    public void setSummitType(String summitType) {
        this.summitType = summitType;
    }

    // Prints every field, contact number and notes included, with String values in single quotes
    // and null values printed as null.
    @Override
    public String toString() {
        return "PendingHomeworkSubmissionResponse{" +
                "rollNo=" + rollNo +
                ", subjectName='" + subjectName + '\'' +
                ", chapter='" + chapter + '\'' +
                ", title='" + title + '\'' +
                ", fatherContact='" + fatherContact + '\'' +
                ", tranId=" + tranId +
                ", empName='" + empName + '\'' +
                ", studentId=" + studentId +
                ", name='" + name + '\'' +
                ", sectioName='" + sectioName + '\'' +
                ", pageNumber='" + pageNumber + '\'' +
                ", content='" + content + '\'' +
                ", className='" + className + '\'' +
                ", documentPath='" + documentPath + '\'' +
                ", fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                ", autoNumber=" + autoNumber +
                ", notes='" + notes + '\'' +
                ", fatherName='" + fatherName + '\'' +
                ", submissionDate='" + submissionDate + '\'' +
                ", reamrks='" + reamrks + '\'' +
                ", summitType='" + summitType + '\'' +
                '}';
    }
}
