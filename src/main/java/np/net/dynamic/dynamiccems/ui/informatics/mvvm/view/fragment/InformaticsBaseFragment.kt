/*
 * Lets informatics fragments keep a title field and ask the hosting DashboardActivity to show
 * another fragment in their place.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity

abstract class InformaticsBaseFragment : Fragment() {
  var title = 0

  fun replaceFragment(fragment: Fragment, title: String) {
    val activity: FragmentActivity? = activity
    // If the fragment is detached or hosted by another activity, the request is dropped without
    // any error.
    if (activity != null && activity is DashboardActivity) {
      val dashboardActivity = activity

      dashboardActivity.replaceFragment(fragment, title)
    }
  }
}
