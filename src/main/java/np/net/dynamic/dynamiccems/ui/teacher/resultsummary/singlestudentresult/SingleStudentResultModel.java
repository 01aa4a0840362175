/*
 * Holds one row of a student's result: either a subject's data or, at index 0 of the fragment's
 * list, the column titles. All values are strings, so marks and points are kept as text, and a
 * null field reaches the adapter as null.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary.singlestudentresult;

public class SingleStudentResultModel {

    private String SNo;
    private String SubjectName;
    private String SubjectCode;
    private String FM;
    private String PM;
    /**
     * May contain a '*', which the adapter strips before showing the mark in red. The adapter
     * calls length() on this value, so every row needs a non-null mark.
     */
    private String ObtainMark;
    /**
     * A null grade is shown by the adapter as a dash.
     */
    private String ObtainGrade;
    private String GradePoint;

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }


    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getFM() {
        return FM;
    }

    public void setFM(String FM) {
        this.FM = FM;
    }

    public String getPM() {
        return PM;
    }

    public void setPM(String PM) {
        this.PM = PM;
    }

    public String getObtainMark() {
        return ObtainMark;
    }

    public void setObtainMark(String obtainMark) {
        ObtainMark = obtainMark;
    }

    public String getObtainGrade() {
        return ObtainGrade;
    }

    public void setObtainGrade(String obtainGrade) {
        ObtainGrade = obtainGrade;
    }

    public String getGradePoint() {
        return GradePoint;
    }

    public void setGradePoint(String gradePoint) {
        GradePoint = gradePoint;
    }

    @Override
    public String toString() {
        // Produces brace-wrapped name:value pairs with no quoting, printing null fields as null,
        // e.g. {SNo:1,SubjectName:Maths,...}.
        return "{" +
                "SNo:" + SNo +
                ",SubjectName:" + SubjectName +
                ",SubjectCode:" + SubjectCode +
                ",FM:" + FM +
                ",PM:" + PM +
                ",ObtainMark:" + ObtainMark +
                ",ObtainGrade:" + ObtainGrade +
                ",GradePoint:" + GradePoint +
                "}";
    }
}
