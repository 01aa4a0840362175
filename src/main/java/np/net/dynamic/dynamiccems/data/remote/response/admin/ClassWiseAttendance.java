/*
 * Holds one class's attendance row, filled by Gson from the JSON keys named in @SerializedName.
 * AdminDashboardResponse.getTotalAttendance reads its present, absent, late and leave counts and
 * sums them.
 */
package np.net.dynamic.dynamiccems.data.remote.response.admin;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are boxed, so a missing key stays null, and the four counts that getTotalAttendance sums
 * must be present or its loop throws on unboxing.
 */
public class ClassWiseAttendance{

	@SerializedName("Absent")
	private Long absent;

	/**
	 * The percentage is stored exactly as sent; nothing here recomputes it from noOfAttend and
	 * noOfStudent.
	 */
	@SerializedName("AttendPer")
	private Double attendPer;

	@SerializedName("ClassId")
	private Long classId;

	@SerializedName("ClassName")
	private String className;

	@SerializedName("Late")
	private Long late;

	@SerializedName("Leave")
	private Long leave;

	@SerializedName("NoAttend")
	private Long noAttend;

	@SerializedName("NoOfAttend")
	private Long noOfAttend;

	@SerializedName("NoOfStudent")
	private Long noOfStudent;

	@SerializedName("Present")
	private Long present;

	public Long getAbsent(){
		return absent;
	}

	public void setAbsent(Long absent){
		this.absent = absent;
	}

	public Double getAttendPer(){
		return attendPer;
	}

	public void setAttendPer(Double attendPer){
		this.attendPer = attendPer;
	}

	public Long getClassId(){
		return classId;
	}

	public void setClassId(Long classId){
		this.classId = classId;
	}

	public String getClassName(){
		return className;
	}

	public void setClassName(String className){
		this.className = className;
	}

	public Long getLate(){
		return late;
	}

	public void setLate(Long late){
		this.late = late;
	}

	public Long getLeave(){
		return leave;
	}

	public void setLeave(Long leave){
		this.leave = leave;
	}

	public Long getNoAttend(){
		return noAttend;
	}

	public void setNoAttend(Long noAttend){
		this.noAttend = noAttend;
	}

	public Long getNoOfAttend(){
		return noOfAttend;
	}

	public void setNoOfAttend(Long noOfAttend){
		this.noOfAttend = noOfAttend;
	}

	public Long getNoOfStudent(){
		return noOfStudent;
	}

	public void setNoOfStudent(Long noOfStudent){
		this.noOfStudent = noOfStudent;
	}

	public Long getPresent(){
		return present;
	}

	public void setPresent(Long present){
		this.present = present;
	}
}
