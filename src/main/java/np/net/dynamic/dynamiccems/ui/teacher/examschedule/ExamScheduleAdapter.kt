/*
 * Turns a fixed list of exam schedule entries into RecyclerView rows, one row per entry. Each row
 * is inflated from single_item_exam_schedule, and its four text views are filled through
 * ExamScheduleViewHolder.
 */
package np.net.dynamic.dynamiccems.ui.teacher.examschedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.utils.DateHelper

class ExamScheduleAdapter(private val dataSet:List<ExamScheduleResponse>) :
    RecyclerView.Adapter<ExamScheduleViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamScheduleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.single_item_exam_schedule, parent,
            false
        )
        return ExamScheduleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExamScheduleViewHolder, position: Int) {
        val res = dataSet[position]
        // The raw ExamDate string goes through DateHelper.humanReadableDate before it is shown.
        holder.examDate.text= DateHelper.humanReadableDate(res.ExamDate)
        holder.className.text=res.ClassName
        holder.subjectName.text=res.SubjectName
        // The time range is start and end joined by a dash, for example "10:00 - 13:00".
        holder.examTime.text=res.StartTime+" - "+res.EndTime

    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
}
