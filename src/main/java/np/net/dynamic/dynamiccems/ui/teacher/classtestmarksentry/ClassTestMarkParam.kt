/*
 * Defines the JSON body for a class-test mark submission, with Gson names mapping each field to
 * its key. The from() function fills in class, section, subject, teacher and pass key. The caller
 * supplies examDate, paperType and the marks list. The view model then replaces the marks and
 * employee id before sending.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry

import com.google.gson.annotations.SerializedName

data class ClassTestMarkParam(
    @SerializedName("classId") var classId: Int = 0,
    @SerializedName("markEntryColl") var classTestMark: List<ClassTestMark> = emptyList(),
    @SerializedName("employeeId") var employeeId: Int = 0,
    @SerializedName("examDate") var examDate: String = "",
    @SerializedName("paperType") var paperType: Int = 0,
    @SerializedName("passKey") var passKey: String = "",
    @SerializedName("sectionId") var sectionId: Int = 0,
    @SerializedName("subjectId") var subjectId: Int = 0
) {
    /**
     * Reads the current list on each access and throws if it is empty.
     */
    val firstClassTestMark get() = classTestMark[0]
    companion object {
        fun from(classTestDataWrapper: ClassTestDataWrapper): ClassTestMarkParam {
            return ClassTestMarkParam().apply {
                classId = classTestDataWrapper.selectedClass.classId
                sectionId = classTestDataWrapper.selectedClass.sectionId
                subjectId = classTestDataWrapper.selectedSubject.id
                employeeId = classTestDataWrapper.teacherId
                passKey = "YOUR_PASS_KEY"
            }
        }
    }
}
