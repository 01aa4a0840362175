/*
 * Carries the request body Gson builds to record one student's homework submission, made up of
 * remarks, date, transaction id, student id and type. SummitType is an int here, while
 * PendingHomeworkSubmissionResponse keeps the same value as a String, so the caller has to convert
 * between them.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission;

import com.google.gson.annotations.SerializedName;

public class PendingHomeworkSubmitParam {

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("SummitDate")
    private String summitDate;

    /**
     * The key is spelled "Tranid" here but "TranId" in PendingHomeworkSubmissionResponse. Gson
     * writes exactly this spelling.
     */
    @SerializedName("Tranid")
    private int tranid;

    @SerializedName("StudentId")
    private int studentId;

    /**
     * Left unset, it stays 0 and is still sent, because Gson writes int fields whatever their
     * value.
     */
    @SerializedName("SummitType")
    private int summitType;

    public PendingHomeworkSubmitParam() {
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setSummitDate(String summitDate) {
        this.summitDate = summitDate;
    }

    public String getSummitDate() {
        return summitDate;
    }

    public void setTranid(int tranid) {
        this.tranid = tranid;
    }

    public int getTranid() {
        return tranid;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getSummitType() {
        return summitType;
    }

    public void setSummitType(int summitType) {
        this.summitType = summitType;
    }

    @Override
    public String toString() {
        return "PendingHomeworkSubmitParam{" +
                "remarks='" + remarks + '\'' +
                ", summitDate='" + summitDate + '\'' +
                ", tranid=" + tranid +
                ", studentId=" + studentId +
                ", summitType=" + summitType +
                '}';
    }
}
