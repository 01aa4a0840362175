/*
 * Holds one student's exam attendance row, with every value kept as a string and written under the
 * capitalized Gson keys. A row starts from a student-list entry through prepareFrom, and
 * addDataFrom then fills it with the counts from the exam-wise attendance response. updatePresent
 * and updateAbsent each recompute one count as working days minus the other count, and
 * isReadyForUpload reports whether the counts are usable.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data

import com.google.gson.annotations.SerializedName
import np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance.GetExamWiseAttendanceForClassResponse

data class MergeTwoModel(
    @SerializedName("AbsentDays")
    var absentDays: String = "",
    @SerializedName("ClassId")
    var classId: String = "",
    @SerializedName("PresentDays")
    var presentDays: String = "",
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("SectionId")
    var sectionId: String = "",
    @SerializedName("StudentId")
    var studentId: String = "",
    @SerializedName("WorkingDays")
    var workingDays: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("RollNo")
    var rollNo: String = "",
    @SerializedName("ExamTypeId")
    var examTypeId: String = "",
) {
    companion object {
        /**
         * Only name, studentId and rollNo are set here, so the attendance fields stay empty
         * strings until addDataFrom runs.
         */
        fun prepareFrom(teacherResultSummaryPojo: StudentListForAttendanceModel): MergeTwoModel {
            val model = MergeTwoModel()
            model.name = teacherResultSummaryPojo.name
            model.studentId = teacherResultSummaryPojo.studentId.toString()
            model.rollNo = teacherResultSummaryPojo.rollNo.toString()
            return model
        }
    }


    /**
     * This overwrites the counts and the remarks, but leaves examTypeId, name, studentId and
     * rollNo as they were.
     */
    fun addDataFrom( getExamWiseAttendanceForClassResponse: GetExamWiseAttendanceForClassResponse) {
        this.absentDays = getExamWiseAttendanceForClassResponse.absentDays.toString()
        this.classId = getExamWiseAttendanceForClassResponse.classId.toString()
        this.presentDays = getExamWiseAttendanceForClassResponse.presentDays.toString()
        this.sectionId = getExamWiseAttendanceForClassResponse.sectionId.toString()
        this.remarks = getExamWiseAttendanceForClassResponse.remarks
        this.workingDays = getExamWiseAttendanceForClassResponse.workingDays.toString()
    }

    fun updatePresent() {
        try {
            // An empty count is read as 0, so workingDays "30" with absentDays "" gives
            // presentDays "30", and absentDays "4" gives "26". A non-numeric value throws, which
            // is caught, and presentDays keeps its old value.
            val aD = if (absentDays.isEmpty()) 0 else absentDays.toInt()
            val wD = if (workingDays.isEmpty()) 0 else workingDays.toInt()
            presentDays = (wD - aD).toString()
        } catch (e: Exception) {

        }

    }

    fun updateAbsent() {
        try {
            // This mirrors updatePresent: workingDays "30" with presentDays "26" gives absentDays
            // "4".
            val pD = if (presentDays.isEmpty()) 0 else presentDays.toInt()
            val wD = if (workingDays.isEmpty()) 0 else workingDays.toInt()
            absentDays = (wD - pD).toString()
        } catch (e: Exception) {

        }
    }

    fun isReadyForUpload(): Boolean {
        // not ready when both absent and present days are 0, or working days are 0
        try {
            val absentDays = if (absentDays.isBlank()) 0 else absentDays.toInt()
            val presentDays = if (presentDays.isBlank()) 0 else presentDays.toInt()
            val workingDays = if (workingDays.isBlank()) 0 else workingDays.toInt()
            // Blank values count as 0, so absent and present both blank gives false. Present "20"
            // with working "0" also gives false.
            if (absentDays==0 && presentDays==0) {
                return false
            }else{
                return workingDays!=0
            }
        }catch (e:Exception){
            // Any count that fails to parse marks the row as not ready.
            return false
        }

    }

    override fun toString(): String {
        return "present : $presentDays ; absent : $absentDays ; working : $workingDays"
    }
}
