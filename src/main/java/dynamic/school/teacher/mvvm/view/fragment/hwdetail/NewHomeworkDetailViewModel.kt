/*
 * ViewModel subclass that holds no state and defines no methods.
 */
package dynamic.school.teacher.mvvm.view.fragment.hwdetail

import androidx.lifecycle.ViewModel

class NewHomeworkDetailViewModel : ViewModel() {

}
