/*
 * Carries a teacher's login fields, which Gson writes under the keys named in each SerializedName;
 * all default to null, and default Gson omits null fields.
 */
package np.net.dynamic.dynamiccems.data.remote.request

import com.google.gson.annotations.SerializedName

data class TeacherLoginParam(
        @SerializedName("UserName")
        var userName: String? = null,
        @SerializedName("Pwd")
        var pwd: String? = null,
        @SerializedName("PassKey")
        var passKey: String? = null,
        @SerializedName("Lat")
        var Lat: String? = null,
        @SerializedName("Lan")
        var Lan: String? = null
)
