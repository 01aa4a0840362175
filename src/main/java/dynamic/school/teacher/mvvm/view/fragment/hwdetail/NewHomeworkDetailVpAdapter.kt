/*
 * ViewPager2 adapter that hands back the fragments given to addFragment, in insertion order, and
 * keeps a title for each.
 */
package dynamic.school.teacher.mvvm.view.fragment.hwdetail

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class NewHomeworkDetailVpAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mFragments = ArrayList<Fragment>()
    private val mTitle = SparseArray<String?>()

    fun addFragment(title: String, fragment: Fragment) {
        mFragments.add(fragment)
        // The key is the list size after adding, so the first title sits under 1; getTitle adds
        // one to a position to match and yields empty for an unknown key.
        mTitle.put(mFragments.size, title)
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    fun getTitle(position: Int): String {
        return mTitle[position + 1] ?: ""
    }
}
