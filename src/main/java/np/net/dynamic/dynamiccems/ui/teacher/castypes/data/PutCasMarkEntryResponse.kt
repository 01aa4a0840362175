/*
 * Gson maps the reply's ResponseMSG, IsSuccess and CUserId keys; a missing IsSuccess leaves
 * success false.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.data

import com.google.gson.annotations.SerializedName

data class PutCasMarkEntryResponse(
    @SerializedName("ResponseMSG")
    var responseMsg: String = "",
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("CUserId")
    var cUserId: Int = 0
)
