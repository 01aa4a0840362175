/*
 * Holds the texts and submission flag for one student row; getHeader builds the row whose texts
 * act as column titles.
 */
package np.net.dynamic.dynamiccems.ui.teacher.studentlist

data class NewStudentUi(
    val sn: String = "",
    val name: String = "",
    val rollNo: String = "",
    val homeworkType: String = "",
    val submittedDate: String = "",
    val isSubmitted: Boolean = true,
    val status: String = STATUS_PENDING
) {

    companion object {
        const val STATUS_SUBMITTED = "On Time"
        const val STATUS_PENDING = "Late"

        /**
         * Only status is passed by name; isSubmitted keeps its default of true.
         */
        fun getHeader(): NewStudentUi {
            return NewStudentUi(
                "S.N.",
                "Student Name",
                "Roll No.",
                "Homework Type",
                "Submitted Date",
                status = "Status"
            )
        }
    }
}
