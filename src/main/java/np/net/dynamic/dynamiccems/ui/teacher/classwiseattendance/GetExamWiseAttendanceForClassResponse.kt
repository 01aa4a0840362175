/*
 * Holds one student's attendance for an exam in a class, as parsed from the API's JSON.
 * SerializedName maps the capitalised keys, and fields without a value stay at zero or an empty
 * string.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance

import com.google.gson.annotations.SerializedName

data class GetExamWiseAttendanceForClassResponse(
    @SerializedName("AbsentDays")
    var absentDays: Int = 0,
    @SerializedName("ClassId")
    var classId: Int = 0,
    @SerializedName("PresentDays")
    var presentDays: Int = 0,
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("SectionId")
    var sectionId: Int = 0,
    @SerializedName("StudentId")
    var studentId: Int = 0,
    @SerializedName("WorkingDays")
    var workingDays: Int = 0
)
