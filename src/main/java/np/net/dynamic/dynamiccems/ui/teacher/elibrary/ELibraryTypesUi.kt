/*
 * Holds the id and display name of one e-library type row.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

data class ELibraryTypesUi(
    var id: Int = 0,
    var name: String = ""
) {
}
