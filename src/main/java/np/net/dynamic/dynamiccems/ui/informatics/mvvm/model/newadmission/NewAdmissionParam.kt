/*
 * Gson-mapped request body carrying one pass key under the PassKey field.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.newadmission

import com.google.gson.annotations.SerializedName

data class NewAdmissionParam(
    @SerializedName("PassKey")
    var passKey: String = "")
