/*
 * View-type codes that getItemViewType uses to tell the header row apart from body rows.
 */
@file:JvmName("NewStudentListRvAdapterKt")

package np.net.dynamic.dynamiccems.ui.teacher.studentlist

const val TYPE_HEADER = 1
const val TYPE_BODY = 2
