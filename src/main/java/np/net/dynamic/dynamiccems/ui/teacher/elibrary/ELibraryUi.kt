/*
 * Holds one e-library item's display text, file and content paths, and whether it can be
 * downloaded.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

data class ELibraryUi(
    var eLibraryType : String = "",
    var subject: String = "",
    var title: String = "",
    var description: String = "",
    var filePath :String = "",
    var contentPath :String = "",
    var canDownload : Boolean = false

) {
}
