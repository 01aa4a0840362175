/*
 * Displays HomeworkUi items as rows in a RecyclerView and passes a tapped row's item to a
 * caller-supplied listener. updateHomeworkList replaces the whole list and redraws it; each holder
 * finds its TextViews once, then bind fills them and resets the click handler.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R

/**
 * Every view holder receives this same listener when it is created.
 */
class HomeworkListAdapter(val listener: OnHomeworkListClickListener) :
    RecyclerView.Adapter<HomeworkListAdapter.HomeworkListViewHolder>() {

    /**
     * Only updateHomeworkList changes this list.
     */
    private val homeworkList = ArrayList<HomeworkUi>()

    class HomeworkListViewHolder(itemView: View, listener: OnHomeworkListClickListener): RecyclerView.ViewHolder(itemView) {
        private val tvSubjectName = itemView.findViewById<TextView>(R.id.tv_subject_name)
        private val tvClassName = itemView.findViewById<TextView>(R.id.tv_class_name)
        private val tvSectionName = itemView.findViewById<TextView>(R.id.tv_section_name)
        private val tvHomeworkType = itemView.findViewById<TextView>(R.id.tv_homework_type)


        private val tvDueDate = itemView.findViewById<TextView>(R.id.tv_due_date_in_bs)
        private val itemClickListener = listener

        fun bind(currentHomework: HomeworkUi) {
            tvSubjectName.text = currentHomework.subjectName
            tvClassName.text = "Class: ${currentHomework.className}"
            tvSectionName.text = "Section: ${currentHomework.sectionName}"
            tvHomeworkType.text = "Homework Type: ${currentHomework.homeWorkType}"
            tvDueDate.text = "Due Date: ${currentHomework.toDateBS}"

            // Set on each bind so a recycled row reports the item it now shows.
            itemView.setOnClickListener {
                this.itemClickListener.onClick(currentHomework)
            }
        }

    }

    interface OnHomeworkListClickListener {
        fun onClick(homeworkUI: HomeworkUi)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkListViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // applies the row's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_homework_list, parent, false)
        return HomeworkListViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: HomeworkListViewHolder, position: Int) {
        val currentHomework = homeworkList[position]
        holder.bind(currentHomework)
    }

    override fun getItemCount(): Int {
        return homeworkList.size
    }

    fun updateHomeworkList(newHomeworkList: List<HomeworkUi>) {
        // An empty new list leaves no rows; notifyDataSetChanged rebinds every row since no finer
        // change is reported.
        homeworkList.clear()
        homeworkList.addAll(newHomeworkList)
        notifyDataSetChanged()
    }
}
