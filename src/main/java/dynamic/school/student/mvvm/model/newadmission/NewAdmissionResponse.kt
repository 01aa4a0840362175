/*
 * Gson target for a new-admission reply: a success flag and a message, defaulting to false and
 * empty.
 */
package dynamic.school.student.mvvm.model.newadmission

import com.google.gson.annotations.SerializedName

data class NewAdmissionResponse(

        @SerializedName("IsSuccess")
        var isSuccess: Boolean = false,

        @SerializedName("ResponseMSG")
        var responseMSG: String = ""
)
