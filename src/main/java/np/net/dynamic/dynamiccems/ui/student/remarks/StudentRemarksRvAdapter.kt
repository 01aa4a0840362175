/*
 * Shows StudentRemarksModel items as RecyclerView rows on top of a generic base adapter.
 * onCreateViewHolder inflates the row layout through the base class's inflate helper and wraps it
 * in a RemarksVh, which finds its three text views once and fills them in onBind.
 */
package np.net.dynamic.dynamiccems.ui.student.remarks

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter
import np.com.naveenniraula.genericrecyclerview.Vh
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.local.ui.student.StudentRemarksModel

class StudentRemarksRvAdapter :
    RecyclerAdapter<StudentRemarksModel, StudentRemarksRvAdapter.RemarksVh>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemarksVh {
        return RemarksVh(inflate(R.layout.item_student_remarks_row, parent))
    }

    /**
     * The text views are looked up once when the holder is constructed, so binding a recycled
     * holder to another item only sets text.
     */
    class RemarksVh(itemView: View) :
        Vh<StudentRemarksModel, RecyclerItemClickListener>(itemView) {
        private val remarksType: TextView = itemView.findViewById(R.id.item_remarks_received_row_title)
        private val remarks: TextView = itemView.findViewById(R.id.item_remarks_received_row_body)
        private val  remarksDate: TextView = itemView.findViewById(R.id.item_remarks_received_row_date)

        override fun onBind(model: StudentRemarksModel, listener: RecyclerItemClickListener) {
            // The base onBind runs first. Then the model's type, body and date strings are written
            // into the title, body and date views.
            super.onBind(model, listener)
            remarksType.text = model.remarksType
            remarks.text = model.remarks
            remarksDate.text = model.remarksdate
        }
    }
}
