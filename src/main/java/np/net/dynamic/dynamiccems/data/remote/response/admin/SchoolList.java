/*
 * Gson fills one school's name, address and student count. The count is a boxed Long, so a null
 * survives until a chart unboxes it.
 */
package np.net.dynamic.dynamiccems.data.remote.response.admin;

import com.google.gson.annotations.SerializedName;

public class SchoolList {

	@SerializedName("SchoolName")
	private String schoolName;

	@SerializedName("Address")
	private String address;

	@SerializedName("NoOfStudent")
	private Long noOfStudent;

	public String getSchoolName(){
		return schoolName;
	}

	public String getAddress(){
		return address;
	}

	public Long getNoOfStudent(){
		return noOfStudent;
	}
}
