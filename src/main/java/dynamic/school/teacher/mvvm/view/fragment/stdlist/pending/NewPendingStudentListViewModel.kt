package dynamic.school.teacher.mvvm.view.fragment.stdlist.pending

import androidx.lifecycle.ViewModel

/**
 * NewPendingStudentListFragment obtains this in onActivityCreated, scoped to that fragment.
 */
class NewPendingStudentListViewModel : ViewModel()
