/*
 * Holds one remark's type, text and date as an item for a recycler list.
 */
package np.net.dynamic.dynamiccems.data.local.ui.student

import np.com.naveenniraula.genericrecyclerview.RecyclerModel

data class StudentRemarksModel(
        var remarksType : String = "",
        var remarks : String = "",
        var remarksdate : String = ""
) : RecyclerModel
