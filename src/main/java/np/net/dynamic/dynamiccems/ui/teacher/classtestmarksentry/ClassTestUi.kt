/*
 * Holds one student's class test row: identity, photo, roll number and a nested holder for theory,
 * practical and grade marks.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry

data class ClassTestUi(
    var id:Int=0,
    var studentName:String="",
    var imageUrl:String="",
    var rollNumber:Int=0,
    var marksHolder: MarksHolder = MarksHolder()

){
    data class MarksHolder(
        var thObtained:Int=0,
        var prObtained:Int=0,
        var grade:String=""
    )
}
