/*
 * Holds one student's exam attendance entry for a given exam type, subject and paper type as plain
 * fields with a getter and setter each. Nothing is validated, so unset integers read as 0.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data.remote;

public class SendSaveStudentExamAttendance {

    private int StudentId;
    private int ExamTypeId;
    private int SubjectId;
    private int PaperType;
    private int AttendanceType;
    /**
     * Remarks is the only reference field and stays null until setRemarks is called.
     */
    private String Remarks;

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public int getExamTypeId() {
        return ExamTypeId;
    }

    public void setExamTypeId(int examTypeId) {
        ExamTypeId = examTypeId;
    }

    public int getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(int subjectId) {
        SubjectId = subjectId;
    }

    public int getPaperType() {
        return PaperType;
    }

    public void setPaperType(int paperType) {
        PaperType = paperType;
    }

    public int getAttendanceType() {
        return AttendanceType;
    }

    public void setAttendanceType(int attendanceType) {
        AttendanceType = attendanceType;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
