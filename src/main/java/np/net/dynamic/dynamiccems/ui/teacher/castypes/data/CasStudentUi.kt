/*
 * Mutable per-student row state: selection, roll number, remarks, obtained mark, CAS id and value,
 * and a SparseArray of CAS types.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.data

import android.util.SparseArray

/**
 * Every property has a default, so a no-argument constructor exists.
 */
data class CasStudentUi(
    var isSelected: Boolean = false,
    var studentId: Int = 0,
    var studentName: String = "",
    var rollNo: Int = 0,
    var remarks: String = "",
    var obtainedMark: Double = 0.0,
    var casId: Int = 0,
    var casValue: Boolean = false,
    var casTypes: SparseArray<CasTypesUi> = SparseArray()
)
