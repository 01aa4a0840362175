/*
 * Describes one student row in an exam attendance list: identity numbers, name, attendance code
 * and remarks, exposed through plain get and set pairs with no checks. Ints stay 0 and strings
 * stay null until set.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data;

public class ReturnStudentListForExamAttendanceModel {

    private int StudentId;
    private String Name;
    private int RollNo;
    /**
     * RegdNo and SymbolNo are strings, unlike RollNo and AutoNumber, so leading zeros or non-digit
     * characters in them are kept as they are.
     */
    private String RegdNo;
    private int AutoNumber;
    private String SymbolNo;
    /**
     * The attendance code is stored as the integer received; its values are not interpreted
     * anywhere in this class.
     */
    private int AttendanceType;
    private String Remarks;

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int StudentId) {
        this.StudentId = StudentId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getRollNo() {
        return RollNo;
    }

    public void setRollNo(int RollNo) {
        this.RollNo = RollNo;
    }

    public String getRegdNo() {
        return RegdNo;
    }

    public void setRegdNo(String RegdNo) {
        this.RegdNo = RegdNo;
    }

    public int getAutoNumber() {
        return AutoNumber;
    }

    public void setAutoNumber(int AutoNumber) {
        this.AutoNumber = AutoNumber;
    }

    public String getSymbolNo() {
        return SymbolNo;
    }

    public void setSymbolNo(String SymbolNo) {
        this.SymbolNo = SymbolNo;
    }

    public int getAttendanceType() {
        return AttendanceType;
    }

    public void setAttendanceType(int AttendanceType) {
        this.AttendanceType = AttendanceType;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }
}
