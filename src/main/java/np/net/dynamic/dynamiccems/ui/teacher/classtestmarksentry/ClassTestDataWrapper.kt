/*
 * Holds the state of a class test marks entry: the teacher, a timestamp, the mark parameters, the
 * class and subject choices with their options, and a validity flag. By default teacherId is -1
 * and forTimestamp is the time the object was constructed.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry

import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel

data class ClassTestDataWrapper(var teacherId: Int  = -1,
                                var forTimestamp: Long  = System.currentTimeMillis(),
                                var classTestMark: ClassTestMarkParam = ClassTestMarkParam(),
                                var classList: ArrayList<ClassListModel> = ArrayList(),
                                var selectedClass: ClassListModel = ClassListModel(),
                                var subjectList: ArrayList<SubjectListModel> = ArrayList(),
                                var selectedSubject: SubjectListModel = SubjectListModel(),
                                var areAllDataValid: Boolean  = true) {


    /**
     * Changes only the chosen subject; subjectList is left as it is.
     */
    fun assignSubject(selectedSubject: SubjectListModel) {
        this.selectedSubject = selectedSubject
    }


    /**
     * Copies every field by reference, so the lists and models become shared with the source
     * wrapper. Later changes to them show in both objects.
     */
    fun replace(classTestDataWrapper: ClassTestDataWrapper) {
        this.teacherId = classTestDataWrapper.teacherId
        this.forTimestamp = classTestDataWrapper.forTimestamp
        this.classTestMark = classTestDataWrapper.classTestMark
        this.classList = classTestDataWrapper.classList
        this.subjectList = classTestDataWrapper.subjectList
        this.areAllDataValid = classTestDataWrapper.areAllDataValid
        this.selectedClass = classTestDataWrapper.selectedClass
        this.selectedSubject = classTestDataWrapper.selectedSubject
    }

}
