/*
 * Gson fills this record for one age group. Both counts are boxed Longs that
 * AgeGroupAnalysisChartHelper unboxes into floats, so a null count throws there.
 */
package np.net.dynamic.dynamiccems.data.remote.response.admin;

import com.google.gson.annotations.SerializedName;

public class GenderWiseAgeAnalysisColl {

	@SerializedName("AgeGroup")
	private String ageGroup;

	@SerializedName("NoOfBoys")
	private Long noOfBoys;

	@SerializedName("NoOfGirls")
	private Long noOfGirls;

	public String getAgeGroup(){
		return ageGroup;
	}

	public Long getNoOfBoys(){
		return noOfBoys;
	}

	public Long getNoOfGirls(){
		return noOfGirls;
	}
}
