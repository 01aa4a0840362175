/*
 * One birthday entry as Gson reads it. DOB stays the server's text, and a missing IsStudent key
 * reads as false.
 */
package np.net.dynamic.dynamiccems.data.remote.response.admin;

import com.google.gson.annotations.SerializedName;

public class TodayBirthDay {

	@SerializedName("Name")
	private String name;

	@SerializedName("DOB")
	private String dOB;

	@SerializedName("IsStudent")
	private boolean isStudent;

	public String getName(){
		return name;
	}

	public String getDOB(){
		return dOB;
	}

	public boolean getIsStudent(){
		return isStudent;
	}
}
