/*
 * Holds one row of the student list as display strings plus a mutable isSelected flag; the
 * companion's header builds the column-title row.
 */
package np.net.dynamic.dynamiccems.ui.teacher.studentlist.pending

data class NewPendingStudentUi(
    val sn: String = "",
    val name: String = "",
    val rollNo: String = "",
    val chapter: String = "",
    val section: String = "",
    var isSelected: Boolean = false
) {
    companion object {
        public const val STATUS_SUBMITTED = "On Time"
        public const val STATUS_PENDING = "Late"

        /**
         * A getter, so each access returns a new unselected header instance.
         */
        val header: NewPendingStudentUi
            get() = NewPendingStudentUi(
                "S.N.", "Student Name",
                "Roll No.", "Title / Chapter",
                "Section", false
            )
    }


}
