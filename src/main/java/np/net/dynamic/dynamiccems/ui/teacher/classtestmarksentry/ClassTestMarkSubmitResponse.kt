/*
 * Holds the server's reply to a mark submission. The view model also builds failed replies locally
 * with isSuccess false.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry

import com.google.gson.annotations.SerializedName

data class ClassTestMarkSubmitResponse(
    @SerializedName("CUserId") var cUserId: Int = 0,
    @SerializedName("IsSuccess") var isSuccess: Boolean = false,
    @SerializedName("ResponseMSG") var responseMSG: String = ""
)
