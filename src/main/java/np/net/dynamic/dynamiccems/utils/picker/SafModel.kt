/*
 * Holds a copy's file name, decoded source URI and absolute path.
 */
package np.net.dynamic.dynamiccems.utils.picker

data class SafModel(private val name: String = "" , private val uri: String = "" ,val path: String = "")
