/*
 * Holds a teacher's login reply, which Gson fills by matching each JSON key named in
 * @SerializedName to its property. Because every parameter has a default, Kotlin generates a
 * no-argument constructor, so keys missing from the JSON keep their defaults of 0 or null. Since
 * emailId is typed Any?, Gson stores whatever JSON shape arrives there.
 */
package np.net.dynamic.dynamiccems.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeacherLoginResponse(
    @SerializedName("EmployeeId")
    var empId: Int = 0,
    @SerializedName("UserId")
    var userId: String? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("EmployeeCode")
    var empCode: Int? = 0,
    @SerializedName("PhotoPath")
    var photoPath: String? = null,
    @SerializedName("Address")
    var address: String? = null,
    @SerializedName("EmailId")
    var emailId: Any? = null,
    @SerializedName("ContactNo")
    var contactNo: String? = null,
    @SerializedName("CitizenshipNo")
    var citizenshipNo: String? = null,
    @SerializedName("PanId")
    var panId: String? = null,
    @SerializedName("FatherName")
    var fatherName: String? = null,
    @SerializedName("MotherName")
    var motherName: String? = null,
    @SerializedName("DateOfBirthAD")
    var dateOfBirthAD: String? = null,
    @SerializedName("DOBNY")
    var DOBNY: Int? = 0,
    @SerializedName("DOBNM")
    var DOBNM: Int? = 0,
    @SerializedName("DOBND")
    var DOBND: Int? = 0,
)
