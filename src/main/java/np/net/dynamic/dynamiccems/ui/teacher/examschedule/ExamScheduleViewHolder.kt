/*
 * Holds the four text views of one exam schedule row. They are looked up once per inflated row, so
 * onBindViewHolder can set them without repeated findViewById calls.
 */
package np.net.dynamic.dynamiccems.ui.teacher.examschedule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.dynamiccems.R

class ExamScheduleViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    var subjectName: TextView =itemView.findViewById(R.id.sies_subject_name)
    var examDate: TextView =itemView.findViewById(R.id.sies_examDate)
    var className: TextView =itemView.findViewById(R.id.sies_className)
    var examTime: TextView =itemView.findViewById(R.id.sies_examTime)
}
