/*
 * Fragment subclass with no overridden callbacks, so it supplies no view.
 */
package dynamic.school.teacher.mvvm.view.fragment.stdlist

import androidx.fragment.app.Fragment

class NewSubmitStudentListFragment : Fragment() {

}
