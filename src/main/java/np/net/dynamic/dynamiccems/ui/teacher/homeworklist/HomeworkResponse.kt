/*
 * Holds one homework record decoded by Gson, binding each Kotlin property to the JSON key named in
 * its SerializedName annotation.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so Gson can
 * build the object through it and any key absent from the JSON keeps its default: an empty string,
 * zero, or an empty list for documentColl, the only nullable field.
 */
data class HomeworkResponse(
    @SerializedName("Chapter")
    var chapter: String = "",
    @SerializedName("ClassName")
    var className: String = "",
    @SerializedName("Content")
    var content: String = "",
    @SerializedName("ContentPath")
    var contentPath: String = "",
    @SerializedName("DocumentColl")
    var documentColl: List<String>? = emptyList(),
    @SerializedName("FromDate")
    var fromDate: String = "",
    @SerializedName("FromDateBS")
    var fromDateBS: String = "",
    @SerializedName("HomeWorkType")
    var homeWorkType: String = "",
    @SerializedName("LogDateBS")
    var logDateBS: String = "",
    @SerializedName("NoOfStudent")
    var noOfStudent: Int = 0,
    @SerializedName("Notes")
    var notes: String = "",
    @SerializedName("PageNumber")
    var pageNumber: String = "",
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("SectionName")
    var sectionName: String = "",
    @SerializedName("SubjectName")
    var subjectName: String = "",
    @SerializedName("Title")
    var title: String = "",
    @SerializedName("ToDate")
    var toDate: String = "",
    @SerializedName("ToDateBS")
    var toDateBS: String = "",
    @SerializedName("TranId")
    var tranId: Int = 0
)
