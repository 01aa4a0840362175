/*
 * Holds one day's attendance record: its day of the month, an optional remark shown in a dialog,
 * and a type code that the other classes read as 1 present, 2 absent, 3 late and 4 leave.
 */
package np.net.dynamic.dynamiccems.ui.student.attendance;

public class StudentAttendanceModel {

    private int DayId;
    private String Remarks;
    private int AttendanceType;

    public int getDayId() {
        return DayId;
    }

    public void setDayId(int DayId) {
        this.DayId = DayId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public int getAttendanceType() {
        return AttendanceType;
    }

    public void setAttendanceType(int AttendanceType) {
        this.AttendanceType = AttendanceType;
    }
}
