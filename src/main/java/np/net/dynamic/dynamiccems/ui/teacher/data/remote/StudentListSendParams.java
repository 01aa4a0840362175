/*
 * Holds one student's attendance entry as plain fields: a student id, an auto number, an
 * attendance type, three further integers ATNY, ATNM and ATND, and optional remarks. Unset
 * integers read as 0 and unset remarks as null.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data.remote;

public class StudentListSendParams {

    private int StudentId;
    private int AutoNumber;
    private int AttendanceType;
    private int ATNY;
    private int ATNM;
    private int ATND;
    private String Remarks;

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public int getAutoNumber() {
        return AutoNumber;
    }

    public void setAutoNumber(int autoNumber) {
        AutoNumber = autoNumber;
    }

    public int getAttendanceType() {
        return AttendanceType;
    }

    public void setAttendanceType(int attendanceType) {
        AttendanceType = attendanceType;
    }

    public int getATNY() {
        return ATNY;
    }

    /**
     * The ATN setters assign through this because each parameter has the same name as its field;
     * without it the assignment would only overwrite the parameter.
     */
    public void setATNY(int ATNY) {
        this.ATNY = ATNY;
    }

    public int getATNM() {
        return ATNM;
    }

    public void setATNM(int ATNM) {
        this.ATNM = ATNM;
    }

    public int getATND() {
        return ATND;
    }

    public void setATND(int ATND) {
        this.ATND = ATND;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
