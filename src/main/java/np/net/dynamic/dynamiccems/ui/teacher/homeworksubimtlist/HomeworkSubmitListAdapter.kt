/*
 * Shows homework submissions in a RecyclerView, one row per HomeworkSubmitUi with the student
 * name, roll number and BS submitted date. The adapter keeps its own copy of the items, which
 * updateHomeworkSubmitList replaces wholesale. Every view holder it creates gets the same
 * listener, so tapping a row passes that row's item back to whoever built the adapter.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R

class HomeworkSubmitListAdapter(val listener: OnHomeworkSubmitListClickListener) : RecyclerView.Adapter<HomeworkSubmitListAdapter.HomeworkSubmitListViewHolder>() {
    /**
     * Changed only by updateHomeworkSubmitList, so getItemCount and onBindViewHolder always read
     * the same snapshot.
     */
    private val homeworkSubmitList = ArrayList<HomeworkSubmitUi>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkSubmitListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_homework_submit_list, parent, false)
        return HomeworkSubmitListViewHolder(view, listener)
    }

    /**
     * Copies newData rather than keeping the reference, so later changes to the caller's list
     * don't alter the rows. notifyDataSetChanged then redraws every row, because there is no
     * diffing.
     */
    fun updateHomeworkSubmitList(newData: List<HomeworkSubmitUi>) {
        homeworkSubmitList.clear()
        homeworkSubmitList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return homeworkSubmitList.size
    }

    override fun onBindViewHolder(holder: HomeworkSubmitListViewHolder, position: Int) {
        val currentHomeworkSubmit = homeworkSubmitList[position]
        holder.bind(currentHomeworkSubmit)
    }

    class HomeworkSubmitListViewHolder(itemView: View, listener: OnHomeworkSubmitListClickListener) : RecyclerView.ViewHolder(itemView) {
        private val tvRollNumber: TextView
        private val tvStudentName: TextView
        private val tvSubmittedDateInBS: TextView
        private val itemClickListener: OnHomeworkSubmitListClickListener

        fun bind(currentHomework: HomeworkSubmitUi) {
            tvStudentName.text = currentHomework.name
            tvRollNumber.text = "Roll No.: " + currentHomework.rollNo
            tvSubmittedDateInBS.text = "Submitted Date: " + currentHomework.summitDateBS
            // Set again on every bind because a holder is reused for different positions; a
            // listener set once would report the first item it showed.
            itemView.setOnClickListener { v: View? -> itemClickListener.onClick(currentHomework) }
        }

        /**
         * Runs once per holder, so the findViewById lookups are not repeated on each bind.
         */
        init {
            tvRollNumber = itemView.findViewById(R.id.tv_roll_number_homework_submit)
            tvStudentName = itemView.findViewById(R.id.tv_student_name_homework_submit)
            tvSubmittedDateInBS = itemView.findViewById(R.id.tv_submitted_date_in_bs)
            itemClickListener = listener
        }
    }

    interface OnHomeworkSubmitListClickListener {
        fun onClick(homeworkSubmitUI: HomeworkSubmitUi)
    }
}
