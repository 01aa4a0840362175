/*
 * Holds one student's class test mark record, read from and written to JSON by Gson under the
 * serialized keys. Every field has a default of zero, false or an empty grade, so an instance
 * built with no arguments is blank.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry

import com.google.gson.annotations.SerializedName

data class ClassTestMark(

	@field:SerializedName("FMPR")
	var fMPR: Int = 0,

	@field:SerializedName("FMTH")
	var fMTH: Int = 0,

	@field:SerializedName("IsAbsentPR")
	var isAbsentPR: Boolean = false,

	@field:SerializedName("IsAbsentTH")
	var isAbsentTH: Boolean = false,

	@field:SerializedName("OMPR")
	var oMPR: Int = 0,

	@field:SerializedName("OMTH")
	var oMTH: Int = 0,

	@field:SerializedName("Grade")
	var obtainedGrade: String = "",

	@field:SerializedName("PMPR")
	var pMPR: Int = 0,

	@field:SerializedName("PMTH")
	var pMTH: Int = 0,

	@field:SerializedName("StudentId")
	var studentId: Int = 0
) {
	/**
	 * Builds a separate instance from the current field values, so changing the result leaves the
	 * source record as it was.
	 */
	fun clone() = ClassTestMark(fMPR, fMTH, isAbsentPR, isAbsentTH, oMPR, oMTH, obtainedGrade, pMPR, pMTH, studentId)
}
