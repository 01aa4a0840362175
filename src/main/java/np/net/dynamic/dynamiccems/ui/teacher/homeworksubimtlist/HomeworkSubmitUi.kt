/*
 * Holds one student's submission for display and hands out its attached documents as an ArrayList.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist

data class HomeworkSubmitUi(
    var documentColl: List<String>? = emptyList(),
    var name: String = "",
    var remarks: String = "",
    var rollNo: Int = 0,
    var sNo: Int = 0,
    var summitDateAD: String = "",
    var summitDateBS: String = ""
){

    // Returns the list unchanged when its last entry needs no trimming,
    // otherwise a trimmed copy in reverse order.
    fun getAttachedDocuments(): ArrayList<String> {
        // An empty list comes back as the same object when it is already an ArrayList, otherwise
        // as a copy.
        documentColl?.let { if (it.isEmpty()) return (it as? ArrayList<String>) ?: ArrayList(it) }

        // The elvis applies after the subtraction, so a null list sets last to the empty string
        // and ends in an empty result.
        val last = documentColl?.get(documentColl?.size?.minus(1) ?: 1 - 1) ?: ""
        if (last.length == last.trim { it <= ' ' }.length) {
            return (documentColl as? ArrayList<String>) ?: ArrayList(documentColl ?: emptyList())
        }

        val documents = ArrayList<String>()

        // Walks from the last index down to zero, so ["a", "b "] becomes ["b", "a"].
        for (k in (documentColl?.size?.minus(1) ?: (0)-1) downTo  0){
            var document = documentColl?.get(k)
            document = document?.trim { it <= ' ' }
            if (document != null) documents.add(document)
        }

        return documents
    }

}
