/*
 * Gson fills id and name from the JSON keys "Id" and "Name".
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

import com.google.gson.annotations.SerializedName

data class ElibraryTypesResponse (
    @SerializedName("Id")
    var id: Int = 0,

    @SerializedName("Name")
    var name: String = ""
)
