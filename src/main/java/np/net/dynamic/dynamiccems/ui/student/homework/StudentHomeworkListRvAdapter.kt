/*
 * Binds StudentHomeWorkModel items to rows of item_student_homework_row on top of the generic
 * RecyclerAdapter. Each row shows the subject, page, chapter and due date. Its detail and submit
 * areas pass the bound model to the OnDetailSubmitClickListener given at construction, which
 * onCreateViewHolder hands to every holder.
 */
package np.net.dynamic.dynamiccems.ui.student.homework

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter
import np.com.naveenniraula.genericrecyclerview.Vh
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.local.ui.student.StudentHomeWorkModel

class StudentHomeworkListRvAdapter(
    private val mContext: Context,
    private val onDetailSubmitClickListener: OnDetailSubmitClickListener
) :
    RecyclerAdapter<StudentHomeWorkModel, StudentHomeworkListRvAdapter.HomeworkVh>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkVh {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)

        // Passing parent gives the row the right layout params, while attachToRoot false leaves
        // adding the view to the RecyclerView.
        val inflatedView: View = inflater.inflate(R.layout.item_student_homework_row, parent, false)
        return HomeworkVh(inflatedView, onDetailSubmitClickListener)
    }

    class HomeworkVh(
        itemView: View,
        private val onDetailSubmitClickListener: OnDetailSubmitClickListener
    ) :
        Vh<StudentHomeWorkModel, RecyclerItemClickListener>(itemView) {

        /**
         * These lookups run once per holder and are reused on every later bind of a recycled row.
         */
        private val detail: RelativeLayout = itemView.findViewById(R.id.ihrDetail)
        private val submit: RelativeLayout = itemView.findViewById(R.id.ihrSubmit)
        private val subjectName: TextView = itemView.findViewById(R.id.item_homework_row_subject)
        private val pageNumber: TextView = itemView.findViewById(R.id.item_homework_row_page)
        private val chapter: TextView = itemView.findViewById(R.id.item_homework_row_chapter)
        private val dueDate: TextView = itemView.findViewById(R.id.ihrDueDate)

        override fun onBind(model: StudentHomeWorkModel, listener: RecyclerItemClickListener) {
            super.onBind(model, listener)

            subjectName.text = model.subjectName
            pageNumber.text = model.pageNumber
            chapter.text = model.chapter
            // The due date column shows toDate, not fromDate.
            dueDate.text = model.toDate

            // Click listeners are set again on every bind, so a recycled row reports the model it
            // holds now, not the one it showed before.
            detail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onDetailSubmitClickListener.onDetailsClicked(model)
                }
            })

            submit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onDetailSubmitClickListener.onSubmitClicked(model)
                }
            })
        }

    }

    /**
     * Both callbacks receive the model bound to the row whose area was tapped.
     */
    interface OnDetailSubmitClickListener {
        fun onDetailsClicked(model: StudentHomeWorkModel)
        fun onSubmitClicked(model: StudentHomeWorkModel)
    }
}
