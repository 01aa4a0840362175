/*
 * Shows a homework's students in two tabs, submitted and not submitted, each backed by a list
 * fragment held in the pager adapter. onViewCreated builds the adapter, attaches it to the
 * ViewPager2, then links the TabLayout through TabLayoutMediator, which takes each tab's title
 * from the adapter. Badges are set only after attach, because the tabs are created by the
 * mediator. The view model is obtained later in onActivityCreated.
 */
package np.net.dynamic.dynamiccems.ui.teacher.newhomeworkdetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dynamic.school.teacher.mvvm.view.fragment.hwdetail.NewHomeworkDetailViewModel
import dynamic.school.teacher.mvvm.view.fragment.hwdetail.NewHomeworkDetailVpAdapter
import dynamic.school.teacher.mvvm.view.fragment.stdlist.NewStudentListFragment

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.ui.teacher.studentlist.pending.NewPendingStudentListFragment

import timber.log.Timber

class NewHomeworkDetailFragment : TeacherBasicFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = NewHomeworkDetailFragment()
    }

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout

    private lateinit var mViewModel: NewHomeworkDetailViewModel
    private lateinit var mVpAdapter: NewHomeworkDetailVpAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.new_homework_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // config the view pager

        mVpAdapter = NewHomeworkDetailVpAdapter(childFragmentManager, lifecycle)
        // Insertion order fixes tab positions: 0 is submitted and 1 is not submitted, matching the
        // positions passed to setBadgeText.
        mVpAdapter.addFragment("Submitted  ", NewStudentListFragment.newInstance())
        mVpAdapter.addFragment("Not Submitted  ", NewPendingStudentListFragment.newInstance())

        viewPager = view.findViewById(R.id.vp2_tab_content)
        tabLayout = view.findViewById(R.id.tl_tab)

        viewPager.adapter = mVpAdapter
        // Swiping is disabled, so pages change only when a tab is tapped.
        viewPager.isUserInputEnabled = false

        // getTitle(position) must return the title added at that index, or tab labels fall out of
        // step with pages.
        TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = mVpAdapter.getTitle(position)
            Timber.d("tab ko text : ${tab.text} for $position")
        }).attach()

        setBadgeText(0, 34)
        setBadgeText(1, 5)

    }

    private fun setBadgeText(position: Int, number: Int) {
        // getTabAt returns null for a position with no tab, so the badge step is skipped.
        // orCreateBadge reuses an existing badge, so a repeat call only updates it.
        tabLayout.getTabAt(position)?.orCreateBadge?.apply {

            // change badge text color
            badgeTextColor = Color.WHITE
            // requireContext throws if the fragment is detached; it is attached while
            // onViewCreated runs.
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            setNumber(number)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing this scopes the view model to this fragment, so it survives configuration
        // changes but is not shared with the activity.
        mViewModel = ViewModelProvider(this).get(NewHomeworkDetailViewModel::class.java)
    }


}
