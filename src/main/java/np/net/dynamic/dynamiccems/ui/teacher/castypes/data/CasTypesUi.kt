/*
 * Carries the same fields as CasTypesResponse plus an isSelected flag for marking a type as
 * chosen.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.data

data class CasTypesUi(
    var id: Int = 0,
    var name: String = "",
    var nameNP: String = "",
    var minValue: Double = 0.0,
    var maxValue: Double = 0.0,
    var isSelected: Boolean = false
)
