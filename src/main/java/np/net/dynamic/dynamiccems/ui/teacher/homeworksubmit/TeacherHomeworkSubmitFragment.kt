/*
 * Shows the teacher's homework screen: the fragment only inflates its layout, and newInstance sets
 * its title to the homework string.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubmit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment

class TeacherHomeworkSubmitFragment : TeacherBasicFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.teacher_homework_submit_fragment, container, false)
    }

    companion object {
        /**
         * Build the fragment through this factory so that fragmentTitle is set before the fragment
         * is attached.
         */
        fun newInstance() = TeacherHomeworkSubmitFragment().apply {
            fragmentTitle = R.string.homework
        }
    }
}
