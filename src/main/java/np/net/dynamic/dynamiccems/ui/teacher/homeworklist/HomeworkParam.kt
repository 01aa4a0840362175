/*
 * Holds the date range, employee id and pass key for a homework query, defaulting to empty strings
 * and zero.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist

data class HomeworkParam(
    var dateFrom: String = "",
    var dateTo: String = "",
    var EmployeeId: Int = 0,
    var passKey: String = ""
) {
    companion object {
        /**
         * Returns an instance with fixed values rather than values from the caller.
         */
        fun getStatic(): HomeworkParam {
            return HomeworkParam().apply {
                dateFrom = "2020-01-01"
                dateTo = "2020-12-12"
                EmployeeId = 2
                passKey = "YOUR_PASS_KEY"
            }
        }
    }
}
