/*
 * Gson model of one CAS type in JSON; the SerializedName annotations map capitalized keys such as
 * NameNP and MaxValue onto these camel-case properties.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.data

import com.google.gson.annotations.SerializedName

data class CasTypesResponse(
    @SerializedName("Id")
    var id: Int = 0,

    @SerializedName("Name")
    var name: String = "",

    @SerializedName("NameNP")
    var nameNP: String = "",

    @SerializedName("MinValue")
    var minValue: Double = 0.0,

    @SerializedName("MaxValue")
    var maxValue: Double = 0.0
)
