/*
 * Holds one homework record for the teacher homework list. Its helper turns the nullable document
 * collection into an ArrayList of names, and it trims them only when the last name carries
 * surrounding whitespace.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist

data class HomeworkUi(

        var chapter: String = "",
        var className: String = "",
        var content: String = "",
        var contentPath: String = "",
        var documentColl: List<String>? = emptyList(),
        var fromDate: String = "",
        var fromDateBS: String = "",
        var homeWorkType: String = "",
        var logDateBS: String = "",
        var noOfStudent: Int = 0,
        var notes: String = "",
        var pageNumber: String = "",
        var sNo: Int = 0,
        var sectionName: String = "",
        var subjectName: String = "",
        var title: String = "",
        var toDate: String = "",
        var toDateBS: String = "",
        var tranId: Int = 0
) {

    // Returns the list as is when its last entry needs no trimming; otherwise a trimmed copy in reverse order
    fun getAttachedDocuments(): ArrayList<String> {
        var allDocumentsNamesList = documentColl

        // Null and empty both give a new empty list, so callers never receive null.
        if (allDocumentsNamesList == null || allDocumentsNamesList.isEmpty()) {
            return ArrayList()
        }

        val index = (allDocumentsNamesList?.size ?: 1) - 1
        val firstBlob = allDocumentsNamesList?.get(index) ?: ""
        // Only the last entry decides this. For example, ["a ", "b"] comes back untouched because
        // "b" has nothing to trim.
        if (firstBlob.length == firstBlob.trim().length) {
            return allDocumentsNamesList as ArrayList<String>
        } else {
            val newList = ArrayList<String>()
            // Walks from last to first and skips null entries, so ["a ", "b "] becomes ["b", "a"].
            for (i in index downTo 0) {
                val thisBlob = allDocumentsNamesList?.get(i)
                thisBlob?.let { newList.add(it.trim()) }
            }
            return newList
        }
    }
}
