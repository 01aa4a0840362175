/*
 * Holds the admin dashboard payload that Gson fills from JSON, matching each field to the key in
 * its @SerializedName annotation rather than to the Java name. Scalar counts, a success flag and a
 * message sit beside lists of per-branch, per-class, per-gender-age, per-school and birthday
 * entries. The accessors only read and write fields, and getTotalAttendance is the one method that
 * computes anything: it folds the classWiseAttendance list into four running totals.
 */
package np.net.dynamic.dynamiccems.data.remote.response.admin;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a boxed type, so a key missing from the JSON leaves that field null rather than
 * zero, and callers must check a count for null before unboxing it.
 */
public class AdminDashboardResponse{

	/**
	 * Taken as sent by the server; nothing here checks it against the per-class figures in
	 * classWiseAttendance.
	 */
	@SerializedName("AttendStudents")
	private Long attendStudents;

	@SerializedName("BranchWiseStudentCountColl")
	private List<BranchWiseStudentCountColl> branchWiseStudentCountColl;

	@SerializedName("CUserId")
	private Long cUserId;

	/**
	 * The only input to getTotalAttendance, which iterates it directly, so it must be non-null
	 * before that method is called.
	 */
	@SerializedName("ClassWiseAttendance")
	private List<ClassWiseAttendance> classWiseAttendance;

	@SerializedName("GenderWiseAgeAnalysisColl")
	private List<GenderWiseAgeAnalysisColl> genderWiseAgeAnalysisColl;

	/**
	 * The success flag and ResponseMSG arrive together, and no code in this class reads either
	 * one, so callers decide what a false or null value means.
	 */
	@SerializedName("IsSuccess")
	private Boolean isSuccess;

	/**
	 * The plain, H and T variants of each student count are separate JSON keys and none is derived
	 * from another here.
	 */
	@SerializedName("NoOfBoys")
	private Long noOfBoys;

	@SerializedName("NoOfBoysH")
	private Long noOfBoysH;

	@SerializedName("NoOfBoysT")
	private Long noOfBoysT;

	/**
	 * The employee total comes straight from the payload; no code here sums the male, female and
	 * other employee counts to check it.
	 */
	@SerializedName("NoOfEmployee")
	private Long noOfEmployee;

	@SerializedName("NoOfFemaleEmp")
	private Long noOfFemaleEmp;

	@SerializedName("NoOfGirls")
	private Long noOfGirls;

	@SerializedName("NoOfGirlsH")
	private Long noOfGirlsH;

	@SerializedName("NoOfGirlsT")
	private Long noOfGirlsT;

	@SerializedName("NoOfMaleEmp")
	private Long noOfMaleEmp;

	@SerializedName("NoOfOtherEmp")
	private Long noOfOtherEmp;

	/**
	 * Follows the same plain, H and T pattern as the boys and girls counts.
	 */
	@SerializedName("NoOfOtherStudent")
	private Long noOfOtherStudent;

	@SerializedName("NoOfOtherStudentH")
	private Long noOfOtherStudentH;

	@SerializedName("NoOfOtherStudentT")
	private Long noOfOtherStudentT;

	@SerializedName("NoOfParents")
	private Long noOfParents;

	@SerializedName("NoOfStudent")
	private Long noOfStudent;

	@SerializedName("NoOfStudentInHostel")
	private Long noOfStudentInHostel;

	@SerializedName("NoOfStudentInTransport")
	private Long noOfStudentInTransport;

	@SerializedName("ResponseMSG")
	private String responseMSG;

	@SerializedName("SchoolList")
	private List<SchoolList> schoolList;

	/**
	 * These birthday counts are stored apart from the TodayBirthDay list and are never compared
	 * with that list's size.
	 */
	@SerializedName("TodayBDayStaff")
	private Long todayBDayStaff;

	@SerializedName("TodayBDayStudent")
	private Long todayBDayStudent;

	@SerializedName("TodayBirthDay")
	private List<TodayBirthDay> todayBirthDay;

	public Long getAttendStudents(){
		return attendStudents;
	}

	public void setAttendStudents(Long attendStudents){
		this.attendStudents = attendStudents;
	}

	public List<BranchWiseStudentCountColl> getBranchWiseStudentCountColl(){
		return branchWiseStudentCountColl;
	}

	public void setBranchWiseStudentCountColl(List<BranchWiseStudentCountColl> branchWiseStudentCountColl){
		this.branchWiseStudentCountColl = branchWiseStudentCountColl;
	}

	public Long getCUserId(){
		return cUserId;
	}

	public void setCUserId(Long cUserId){
		this.cUserId = cUserId;
	}

	public List<ClassWiseAttendance> getClassWiseAttendance(){
		return classWiseAttendance;
	}

	public void setClassWiseAttendance(List<ClassWiseAttendance> classWiseAttendance){
		this.classWiseAttendance = classWiseAttendance;
	}

	public List<GenderWiseAgeAnalysisColl> getGenderWiseAgeAnalysisColl(){
		return genderWiseAgeAnalysisColl;
	}

	public void setGenderWiseAgeAnalysisColl(List<GenderWiseAgeAnalysisColl> genderWiseAgeAnalysisColl){
		this.genderWiseAgeAnalysisColl = genderWiseAgeAnalysisColl;
	}

	/**
	 * Returns the boxed flag, which is null when the key is absent, so using it directly as a
	 * condition throws NullPointerException.
	 */
	public Boolean getIsSuccess(){
		return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess){
		this.isSuccess = isSuccess;
	}

	public Long getNoOfBoys(){
		return noOfBoys;
	}

	public void setNoOfBoys(Long noOfBoys){
		this.noOfBoys = noOfBoys;
	}

	public Long getNoOfBoysH(){
		return noOfBoysH;
	}

	public void setNoOfBoysH(Long noOfBoysH){
		this.noOfBoysH = noOfBoysH;
	}

	public Long getNoOfBoysT(){
		return noOfBoysT;
	}

	public void setNoOfBoysT(Long noOfBoysT){
		this.noOfBoysT = noOfBoysT;
	}

	public Long getNoOfEmployee(){
		return noOfEmployee;
	}

	public void setNoOfEmployee(Long noOfEmployee){
		this.noOfEmployee = noOfEmployee;
	}

	public Long getNoOfFemaleEmp(){
		return noOfFemaleEmp;
	}

	public void setNoOfFemaleEmp(Long noOfFemaleEmp){
		this.noOfFemaleEmp = noOfFemaleEmp;
	}

	public Long getNoOfGirls(){
		return noOfGirls;
	}

	public void setNoOfGirls(Long noOfGirls){
		this.noOfGirls = noOfGirls;
	}

	public Long getNoOfGirlsH(){
		return noOfGirlsH;
	}

	public void setNoOfGirlsH(Long noOfGirlsH){
		this.noOfGirlsH = noOfGirlsH;
	}

	public Long getNoOfGirlsT(){
		return noOfGirlsT;
	}

	public void setNoOfGirlsT(Long noOfGirlsT){
		this.noOfGirlsT = noOfGirlsT;
	}

	public Long getNoOfMaleEmp(){
		return noOfMaleEmp;
	}

	public void setNoOfMaleEmp(Long noOfMaleEmp){
		this.noOfMaleEmp = noOfMaleEmp;
	}

	public Long getNoOfOtherEmp(){
		return noOfOtherEmp;
	}

	public void setNoOfOtherEmp(Long noOfOtherEmp){
		this.noOfOtherEmp = noOfOtherEmp;
	}

	public Long getNoOfOtherStudent(){
		return noOfOtherStudent;
	}

	public void setNoOfOtherStudent(Long noOfOtherStudent){
		this.noOfOtherStudent = noOfOtherStudent;
	}

	public Long getNoOfOtherStudentH(){
		return noOfOtherStudentH;
	}

	public void setNoOfOtherStudentH(Long noOfOtherStudentH){
		this.noOfOtherStudentH = noOfOtherStudentH;
	}

	public Long getNoOfOtherStudentT(){
		return noOfOtherStudentT;
	}

	public void setNoOfOtherStudentT(Long noOfOtherStudentT){
		this.noOfOtherStudentT = noOfOtherStudentT;
	}

	public Long getNoOfParents(){
		return noOfParents;
	}

	public void setNoOfParents(Long noOfParents){
		this.noOfParents = noOfParents;
	}

	public Long getNoOfStudent(){
		return noOfStudent;
	}

	public void setNoOfStudent(Long noOfStudent){
		this.noOfStudent = noOfStudent;
	}

	public Long getNoOfStudentInHostel(){
		return noOfStudentInHostel;
	}

	public void setNoOfStudentInHostel(Long noOfStudentInHostel){
		this.noOfStudentInHostel = noOfStudentInHostel;
	}

	public Long getNoOfStudentInTransport(){
		return noOfStudentInTransport;
	}

	public void setNoOfStudentInTransport(Long noOfStudentInTransport){
		this.noOfStudentInTransport = noOfStudentInTransport;
	}

	public String getResponseMSG(){
		return responseMSG;
	}

	public void setResponseMSG(String responseMSG){
		this.responseMSG = responseMSG;
	}

	public Long getTodayBDayStaff(){
		return todayBDayStaff;
	}

	public void setTodayBDayStaff(Long todayBDayStaff){
		this.todayBDayStaff = todayBDayStaff;
	}

	public Long getTodayBDayStudent(){
		return todayBDayStudent;
	}

	public void setTodayBDayStudent(Long todayBDayStudent){
		this.todayBDayStudent = todayBDayStudent;
	}

	public List<TodayBirthDay> getTodayBirthDay(){
		return todayBirthDay;
	}

	public void setTodayBirthDay(List<TodayBirthDay> todayBirthDay){
		this.todayBirthDay = todayBirthDay;
	}

	/**
	 * The schoolList accessors sit after the others but behave like them, returning and replacing
	 * the list reference itself.
	 */
	public List<SchoolList> getSchoolList() {
		return schoolList;
	}

	public void setSchoolList(List<SchoolList> schoolList) {
		this.schoolList = schoolList;
	}

	// Sums present, absent, late and leave counts over all classes, in that order.
	public ArrayList<Integer> getTotalAttendance(){
		// Each += unboxes the Long, adds in long and narrows the result back to int, so a null
		// count throws NullPointerException and a total beyond Integer.MAX_VALUE wraps.
		int p = 0, a = 0, l = 0, lv = 0;
		// A null list throws here, while an empty list returns four zeros. Example: two classes
		// with present 20 and 25 and absent 2 and 1 end the loop with p=45 and a=3.
		for(ClassWiseAttendance classWise : classWiseAttendance){
			p += classWise.getPresent();
			a += classWise.getAbsent();
			l += classWise.getLate();
			lv += classWise.getLeave();
		}
		// A new list is built on each call, so changing it does not touch the response; callers
		// read the four totals by index 0 to 3.
		ArrayList<Integer> list = new ArrayList();
		list.add(p);
		list.add(a);
		list.add(l);
		list.add(lv);
		return list;
	}
}
