/*
 * Holds one student homework entry read from JSON by Gson, with each property bound to a server
 * key through SerializedName. Callers read subject, content, dates, document lists and submission
 * state from this one object.
 */
package np.net.dynamic.dynamiccems.data.remote.response.student

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor Gson can use. A key
 * missing from the JSON then leaves strings empty, numbers 0, isSubmit false and the lists null.
 * Some names differ from their keys, e.g. TranId fills transId.
 */
data class StudentHomeworkResponse (
    @SerializedName("TranId") var transId : Int = 0,
    @SerializedName("HomeWorkTypeName") var homeWorkTypeName: String? = null,
    @SerializedName("SubjectName") var subjectName: String = "",
    @SerializedName("Chapter") var chapter: String = "",
    @SerializedName("PageNumber") var pageNumber: String = "",
    @SerializedName("Title") var title: String = "",
    @SerializedName("Content") var content: String = "",
    @SerializedName("Notes") var notes: String = "",
    @SerializedName("ContentPath") var contentPath: String = "",
    @SerializedName("DocumentPath") var documentPath: String = "",
    @SerializedName("FromDate") var fromDate: String = "",
    @SerializedName("ToDate") var toDate: String = "",
    @SerializedName("IsSummit") var isSubmit: Boolean = false,
    @SerializedName("ClassColl") var classColl: ArrayList<String>? = null,
    @SerializedName("DocumentColl") var documentColl: ArrayList<String>? = null,
    @SerializedName("SummitDocumentColl") var submitDocumentColl: ArrayList<String>? = null,
    @SerializedName("FromDateBS") var fromDateBS: String = "",
    @SerializedName("ToDateBS") var toDateBS: String = "",
    @SerializedName("HomeWorkDateBS") var homeWorkDateBS: String = "",
    @SerializedName("SummitDateAD") var submitDateAD: String = "",
    @SerializedName("SummitDateBS") var submitDateBS: String = "",
    @SerializedName("PassKey") var passkey: String = "",
    @SerializedName("RId") var rId: Int = 0,
    @SerializedName("BranchId") var branchId: Int = 0

)
