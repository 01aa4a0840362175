/*
 * Base class for teacher-section fragments that forwards navigation and action bar changes to the
 * hosting TeacherRootActivity. launchActivity, changeTitle and changeSubTitle do nothing when the
 * host is another activity. changeFragment checks only that an activity is attached before
 * casting, so it expects that host.
 */
package np.net.dynamic.dynamiccems.ui.teacher

import np.net.dynamic.dynamiccems.ui.BasicActivity
import np.net.dynamic.dynamiccems.ui.BasicFragment

abstract class TeacherBasicFragment : BasicFragment() {

    enum class BackButtonState {
        SHOW,
        HIDE
    }

    /**
     * Defaults to HIDE; it is open so subclasses can override it.
     */
    protected open var backButtonState = BackButtonState.HIDE

    open fun launchActivity(targetActivity: Class<out BasicActivity?>) {
        if (activity is TeacherRootActivity) {
            (activity as TeacherRootActivity).launchActivity(targetActivity)
        }
    }

    open fun changeFragment(fragment: TeacherBasicFragment) {
        if (activity != null) {
            (activity as TeacherRootActivity).changeFragment(fragment)
        }
    }

    /**
     * The title goes to the host's support action bar, which TeacherRootActivity backs with its
     * own toolbar.
     */
    open fun changeTitle(title: String?) {
        if (activity is TeacherRootActivity) {
            (activity as TeacherRootActivity).supportActionBar?.title = title
        }
    }

    open fun changeSubTitle(subTitle: String?) {
        if (activity is TeacherRootActivity) {
            (activity as TeacherRootActivity).supportActionBar?.subtitle = subTitle
        }
    }
}
