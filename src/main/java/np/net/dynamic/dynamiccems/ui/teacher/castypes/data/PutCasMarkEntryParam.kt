/*
 * Holds a mark submission for Gson to serialize: credentials and user ids, class, section,
 * subject, exam date, remarks, and a list of MarkEntryColl records.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class PutCasMarkEntryParam(
    @SerializedName("passKey")
    var passKey: String = "",
    @SerializedName("userId")
    var userId: Int = 0,
    @SerializedName("employeeId")
    var employeeId: Int = 0,
    @SerializedName("classId")
    var classId: Int = 0,
    @SerializedName("sectionId")
    var sectionId: Int = 0,
    @SerializedName("examDate")
    var examDate: String = "",
    @SerializedName("subjectId")
    var subjectId: Int = 0,
    @SerializedName("remarks")
    var remarks: String = "",
    @SerializedName("markEntryColl")
    var markEntryColl: List<MarkEntryColl> = arrayListOf(),
    var className: String = "",
    var sectionName: String = ""
)
