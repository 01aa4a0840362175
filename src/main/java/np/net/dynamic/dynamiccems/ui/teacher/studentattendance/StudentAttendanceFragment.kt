/*
 * Fragment that only inflates the teacher's student-attendance layout; newInstance is the way to
 * build it, since it also sets the inherited fragmentTitle.
 */
package np.net.dynamic.dynamiccems.ui.teacher.studentattendance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment

class StudentAttendanceFragment : TeacherBasicFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.teacher_student_attendance_fragment, container, false)

    companion object {
        fun newInstance(): StudentAttendanceFragment =
            StudentAttendanceFragment().apply {
                // The title is stored as a string resource id, not as text.
                fragmentTitle = R.string.student_attendance
            }
    }
}
