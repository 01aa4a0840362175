/*
 * Holds one remark record for a student, with type, text and date as strings.
 */
package np.net.dynamic.dynamiccems.data.remote.response.student

data class StudentRemarksResponse(
    var remarksType: String = "",
    var remarks: String = "",
    var remarksdate: String = ""
)
