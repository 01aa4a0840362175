/*
 * Represents one student's attendance row as received for a class section: identity, contact
 * details, photo path, an attendance code with the ATNY, ATNM and ATND values, and remarks. It is
 * Parcelable so that instances can be passed between Android components. writeToParcel and the
 * Parcel constructor reached through CREATOR must handle the same thirteen fields in the same
 * order. Apart from getPhotoPath, every accessor gets or sets its field unchanged.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentListForAttendanceModel implements Parcelable {
    /**
     * Android finds this field by reflection when it rebuilds objects from a Parcel, so it has to
     * stay public, static and named CREATOR.
     */
    public static final Creator<StudentListForAttendanceModel> CREATOR = new Creator<StudentListForAttendanceModel>() {
        @Override
        public StudentListForAttendanceModel createFromParcel(Parcel in) {
            return new StudentListForAttendanceModel(in);
        }

        @Override
        public StudentListForAttendanceModel[] newArray(int size) {
            return new StudentListForAttendanceModel[size];
        }
    };
    private int StudentId;
    private int AutoNumber;
    private String Name;
    private int RollNo;
    private String FatherName;
    private String FatherContactNo;
    private String Address;
    private String PhotoPath;
    private int AttendanceType;
    private int ATNY;
    private int ATNM;
    private int ATND;
    private String Remarks;

    /**
     * Reads must follow the exact order used in writeToParcel. Swapping two int reads silently
     * swaps their values, and swapping a string read with an int read misaligns every field after
     * it.
     */
    protected StudentListForAttendanceModel(Parcel in) {
        StudentId = in.readInt();
        AutoNumber = in.readInt();
        // readString returns null where null was written, so null strings survive a parcel round
        // trip.
        Name = in.readString();
        RollNo = in.readInt();
        FatherName = in.readString();
        FatherContactNo = in.readString();
        Address = in.readString();
        PhotoPath = in.readString();
        AttendanceType = in.readInt();
        ATNY = in.readInt();
        ATNM = in.readInt();
        ATND = in.readInt();
        Remarks = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(StudentId);
        dest.writeInt(AutoNumber);
        dest.writeString(Name);
        dest.writeInt(RollNo);
        dest.writeString(FatherName);
        dest.writeString(FatherContactNo);
        dest.writeString(Address);
        dest.writeString(PhotoPath);
        dest.writeInt(AttendanceType);
        dest.writeInt(ATNY);
        dest.writeInt(ATNM);
        dest.writeInt(ATND);
        dest.writeString(Remarks);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int StudentId) {
        this.StudentId = StudentId;
    }

    public int getAutoNumber() {
        return AutoNumber;
    }

    public void setAutoNumber(int AutoNumber) {
        this.AutoNumber = AutoNumber;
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

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String FatherName) {
        this.FatherName = FatherName;
    }

    public String getFatherContactNo() {
        return FatherContactNo;
    }

    public void setFatherContactNo(String FatherContactNo) {
        this.FatherContactNo = FatherContactNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    /**
     * Replaces null with an empty string and stores it, so after the first call later reads and
     * parcels also carry the empty string instead of null.
     */
    public String getPhotoPath() {
        if (PhotoPath == null) {
            PhotoPath = "";
        }
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }

    public int getAttendanceType() {
        return AttendanceType;
    }

    public void setAttendanceType(int AttendanceType) {
        this.AttendanceType = AttendanceType;
    }

    public int getATNY() {
        return ATNY;
    }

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

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    @Override
    public String toString() {
        return "id -> " + getStudentId() +
                " - father's name -> " + getFatherName() +
                " - father' phone -> " + getFatherContactNo() +

                " - " + getRollNo();
    }
}
