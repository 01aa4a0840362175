/*
 * Holds one e-library entry parsed by Gson from the teacher API. SerializedName maps the
 * capitalised JSON keys onto these properties, and the defaults fill any fields left unset.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

import com.google.gson.annotations.SerializedName

data class ELibraryResponse(
    @SerializedName("ELibraryType")
    var eLibraryType: String="",
    @SerializedName("Subject")
    var subject: String="",
    @SerializedName("Title")
    var title: String="",
    @SerializedName("Description")
    var description: String="",
    @SerializedName("FilePath")
    var filePath: String="",
    @SerializedName("ContentPath")
    var contentPath: String="",
    @SerializedName("CanDownload")
    var canDownload: Boolean=false,

    )
