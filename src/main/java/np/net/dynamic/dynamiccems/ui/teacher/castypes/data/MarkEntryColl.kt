/*
 * Gson model of one student's CAS mark entry, mapped to capitalized JSON keys such as StudentId,
 * CasValue and ObtainMark.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.data

import com.google.gson.annotations.SerializedName

data class MarkEntryColl(

    @SerializedName("StudentId")
    var studentId: Int = 0,

    @SerializedName("CasId")
    var casId: Int = 0,

    @SerializedName("CasValue")
    var casValue: Boolean = false,

    @SerializedName("ObtainMark")
    var obtainMark: Double = 0.0
)
