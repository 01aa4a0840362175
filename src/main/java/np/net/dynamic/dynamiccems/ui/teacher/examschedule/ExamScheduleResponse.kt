/*
 * One scheduled exam paper. The adapter displays ExamDate, ClassName, SubjectName, StartTime and
 * EndTime from it.
 */
package np.net.dynamic.dynamiccems.ui.teacher.examschedule

data class ExamScheduleResponse(
    var ClassName: String,
    var EndTime: String,
    var ExamDate: String,
    var ExamDisplayName: String,
    var ExamName: String,
    var PaperType: String,
    var Remarks: String,
    var StartTime: String,
    var SubjectName: String
)
