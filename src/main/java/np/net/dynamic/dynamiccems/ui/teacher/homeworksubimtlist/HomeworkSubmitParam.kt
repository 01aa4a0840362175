/*
 * Holds the transaction id, employee id and pass key sent with a homework-submission request;
 * getStatic fills these with fixed values.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist

data class HomeworkSubmitParam(
    var TranId: Int = 0,
    var EmployeeId:Int = 0,
    var passKey: String = ""
){
    companion object {
        fun getStatic() = HomeworkSubmitParam().apply {
            TranId = 1168
            EmployeeId = 2
            passKey = "YOUR_PASS_KEY"
        }
    }
}
