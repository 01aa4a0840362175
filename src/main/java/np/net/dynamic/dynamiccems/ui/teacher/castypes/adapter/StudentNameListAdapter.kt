/*
 * Shows students as roll number and name rows in a RecyclerView. The caller passes a full list
 * through addStudentsName, which replaces the backing list and redraws every row, and the item
 * count then equals that list's size. Position 0 always gets the header layout and binds nothing,
 * while every other position reads the student at the same list index.
 */
package np.net.dynamic.dynamiccems.ui.teacher.castypes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasStudentUi

import timber.log.Timber

class StudentNameListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list and only addStudentsName changes it, so the caller's list is
     * copied in rather than shared.
     */
    private val studentList = ArrayList<CasStudentUi>()

    companion object {
        const val HEADER = 0
        const val CONTENT = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so HEADER only arrives for position 0, and any
        // other value inflates a content row.
        return when (viewType) {
            HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.student_name_list_header,
                        parent,
                        false
                    )
                StudentNameHeaderVh(
                    view
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.student_name_list_content,
                    parent,
                    false
                )
                StudentNameContentVh(
                    view
                )
            }

        }

    }

    override fun getItemCount(): Int {
        return studentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            HEADER -> {

            }
            else -> {
                // The list index equals the adapter position, so position 3 shows studentList[3],
                // with rollNo turned into text by toString.
                val ui = studentList[position]
                val vh = holder as StudentNameContentVh
                vh.rollNo.text = ui.rollNo.toString()
                vh.sName.text = ui.studentName
            }
        }
    }

    /**
     * This replaces the list rather than appending to it: clearing first means a second call with
     * 5 students leaves exactly 5 rows, and notifyDataSetChanged makes every visible row bind
     * again.
     */
    fun addStudentsName(students: List<CasStudentUi>) {
        studentList.clear()
        studentList.addAll(students)
        Timber.d("all students added")
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER
            else -> CONTENT
        }
    }

    class StudentNameHeaderVh(view: View) : RecyclerView.ViewHolder(view)

    class StudentNameContentVh(view: View) : RecyclerView.ViewHolder(view) {

        var rollNo: TextView = view.findViewById(R.id.cas_student_roll_no_content)
        var sName: TextView = view.findViewById(R.id.cas_student_name_content)

    }

}
