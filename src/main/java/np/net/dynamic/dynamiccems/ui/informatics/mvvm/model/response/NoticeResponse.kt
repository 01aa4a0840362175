/*
 * Holds one notice as a Gson-mapped data class: ids and user name, publish start and stop values
 * in BS and AD forms, headline, preamble, content, file paths, attachments, and a result message
 * with success flag.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every property has a default, so the class has a no-argument constructor; OldImagePath alone may
 * be null, and attachmentColl starts as an empty list.
 */
data class NoticeResponse(
    @SerializedName("")
    var TranId: Int = 0,
    @SerializedName("")
    var UserId: Int = 0,
    @SerializedName("")
    var UserName: String = "",

    @SerializedName("")
    var StartPublishBS: String = "",
    @SerializedName("")
    var StopPublishBS: String = "",
    @SerializedName("")
    var StartPublishAD: String = "",
    @SerializedName("")
    var StartPublishADStr: String = "",
    @SerializedName("")
    var StopPublishAD: String = "",
    @SerializedName("")
    var StopPublishADStr: String = "",
    @SerializedName("")
    var Headline: String = "",
    @SerializedName("")
    var Preamble: String = "",
    @SerializedName("")
    var Content: String = "",

    @SerializedName("")
    var ContentPath: String = "",
    @SerializedName("")
    var ImagePath: String = "",
    @SerializedName("")
    var OldContentPath: String = "",
    @SerializedName("")
    var OldImagePath: String? = "",
    @SerializedName("AttachmentColl")
    var attachmentColl:ArrayList<String> = ArrayList(),

    @SerializedName("")
    var ResponseMSG: String = "",
    @SerializedName("")
    var IsSuccess: Boolean = false,
    @SerializedName("")
    var CUserId: Int = 0


)
