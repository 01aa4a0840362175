/*
 * Gson fills this record of one branch. noOfStudent is a boxed Long, so a missing count stays null
 * until a chart unboxes it and throws.
 */
package np.net.dynamic.dynamiccems.data.remote.response.admin;

import com.google.gson.annotations.SerializedName;

public class BranchWiseStudentCountColl {

	@SerializedName("BranchName")
	private String branchName;

	@SerializedName("Address")
	private String address;

	@SerializedName("NoOfStudent")
	private Long noOfStudent;

	public String getBranchName(){
		return branchName;
	}

	public String getAddress(){
		return address;
	}

	public Long getNoOfStudent(){
		return noOfStudent;
	}
}
