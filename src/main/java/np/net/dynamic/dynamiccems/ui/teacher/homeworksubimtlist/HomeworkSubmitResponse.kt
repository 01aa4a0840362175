/*
 * Gson maps one submission record from capitalized JSON keys onto these fields. Because every
 * parameter has a default, a key missing from the JSON leaves the empty or zero value.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist

import com.google.gson.annotations.SerializedName

data class HomeworkSubmitResponse(
    @SerializedName("DocumentColl")
    var documentColl: List<String>? = emptyList(),
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("RollNo")
    var rollNo: Int = 0,
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("SummitDateAD")
    var summitDateAD: String = "",
    @SerializedName("SummitDateBS")
    var summitDateBS: String = ""
)
