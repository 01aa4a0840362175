package dynamic.school.teacher.mvvm.view.fragment.stdlist

import androidx.lifecycle.ViewModel

/**
 * NewStudentListFragment obtains this in onActivityCreated, scoped to that fragment.
 */
class NewStudentListViewModel : ViewModel() {
    /*TODO: Handle the methods and data Here*/
}
