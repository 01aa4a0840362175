/*
 * Holds the student and parent details returned for a parent login, binding each property through
 * Gson's SerializedName to its JSON key, and implements ILoginResponse so the result can go
 * wherever that type is accepted.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model

import com.google.gson.annotations.SerializedName
import dynamic.school.informatics.mvvm.model.ILoginResponse

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * uses; keys missing from the JSON then keep their empty-string or zero values. PhotoPath alone is
 * typed nullable.
 */
data class ParentLoginModel(
    @SerializedName("Address")
    var address: String = "",
    @SerializedName("AutoNumber")
    var autoNumber: Int = 0,
    @SerializedName("ClassName")
    var className: String = "",
    @SerializedName("ContactNo")
    var contactNo: String = "",
    @SerializedName("DOBND")
    var dOBND: Int = 0,
    @SerializedName("DOBNM")
    var dOBNM: Int = 0,
    @SerializedName("DOBNY")
    var dOBNY: Int = 0,
    @SerializedName("DateOfBirthAD")
    var dateOfBirthAD: String = "",
    @SerializedName("EmailId")
    var emailId: String = "",
    @SerializedName("FatherContact")
    var fatherContact: String = "",
    @SerializedName("FatherName")
    var fatherName: String = "",
    @SerializedName("MotherContact")
    var motherContact: String = "",
    @SerializedName("MotherName")
    var motherName: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("PhotoPath")
    var photoPath: String? = "",
    @SerializedName("RegdNo")
    var regdNo: String = "",
    @SerializedName("RollNo")
    var rollNo: Int = 0,
    @SerializedName("Section")
    var section: String = "",
    @SerializedName("StudentId")
    var studentId: Int = 0,
    @SerializedName("UserId")
    var userId: Int = 0,
    @SerializedName("UserName")
    var userName: String = ""
) : ILoginResponse
