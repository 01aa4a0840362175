/*
 * View type codes: 1 for the header row, 2 for student rows.
 */
package np.net.dynamic.dynamiccems.ui.teacher.studentlist.pending

const val TYPE_HEADER = 1
const val TYPE_BODY = 2
