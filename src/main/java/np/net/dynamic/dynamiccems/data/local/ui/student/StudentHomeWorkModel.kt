/*
 * Holds one student homework record as a mutable data class tagged with RecyclerModel; every field
 * has a default, so it can be created empty and filled in later.
 */
package np.net.dynamic.dynamiccems.data.local.ui.student

import np.com.naveenniraula.genericrecyclerview.RecyclerModel

/**
 * Equality and hashCode cover every constructor field, including mutable ones; the three list
 * fields default to null, not empty.
 */
data class StudentHomeWorkModel(
    var transId: Int? = 0,
    var homeWorkTypeName : String? = null,
    var subjectName: String = "",
    var chapter: String = "",
    var pageNumber: String = "",
    var title: String = "",
    var content: String = "",
    var notes: String = "",
    var contentPath: String = "",
    var documentPath: String = "",
    var fromDate: String = "",
    var toDate: String = "",
    var isSubmit:Boolean = false,
    var classColl: ArrayList<String>? = null,
    var documentColl: ArrayList<String>? = null,
    var submitDocumentColl: ArrayList<String>? = null,

    var fromDateBS: String = "",
    var toDateBS: String = "",
    var homeWorkDateBS: String = "",
    var submitDateAD: String = "",
    var submitDateBS:String? = "",
    var passkey: String? = "",
    var rId:Int = 0,
    var branchId: Int = 0
): RecyclerModel
