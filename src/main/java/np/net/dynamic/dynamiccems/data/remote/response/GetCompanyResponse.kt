/*
 * Holds company contact details and image paths that Gson fills from the JSON keys named in each
 * SerializedName.
 */
package np.net.dynamic.dynamiccems.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep these empty defaults through the no-argument constructor Kotlin adds, but an
 * explicit JSON null still becomes null.
 */
data class GetCompanyResponse(
        @SerializedName("Address")
        var address: String = "",
        @SerializedName("ContentPath")
        var contentPath: String = "",
        @SerializedName("EmailId")
        var emailId: String = "",
        @SerializedName("ImagePath")
        var imagePath: String = "",
        @SerializedName("LogoPath")
        var logoPath: String = "",
        @SerializedName("Name")
        var name: String = "",
        @SerializedName("PackageName")
        var packageName: String = "",
        @SerializedName("PhoneNo")
        var phoneNo: String = "",
        @SerializedName("PhoneNoArray")
        var phoneNoArray: List<String> = emptyList()
)
