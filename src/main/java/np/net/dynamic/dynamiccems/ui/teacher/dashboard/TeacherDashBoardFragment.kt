/*
 * Builds the teacher home screen in one of two forms, chosen by the stored layout_type preference.
 * Value 2 shows a two-column grid of menu entries; any other value shows tabs over a ViewPager
 * holding fifteen feature fragments. onViewCreated binds the views first, and onActivityCreated
 * then picks the form, so the lateinit views are set before use. In pager mode, a page-change
 * listener maps the selected fragment's type to a toolbar title. A delayed task sets the title for
 * the first page.
 */
package np.net.dynamic.dynamiccems.ui.teacher.dashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dynamic.school.teacher.castypes.CasTypesFragment
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.ViewPagerAdapter
import np.net.dynamic.dynamiccems.ui.student.testdata.MetaData
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMarkEntryFragment
import np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance.ClasswiseAttendanceFragment
import np.net.dynamic.dynamiccems.ui.teacher.compain.TeacherComposeComplainFragment
import np.net.dynamic.dynamiccems.ui.teacher.elibrary.ELibraryTypesFragment
import np.net.dynamic.dynamiccems.ui.teacher.examattendance.ExamAttendanceFragment
import np.net.dynamic.dynamiccems.ui.teacher.examschedule.ExamScheduleFragment
import np.net.dynamic.dynamiccems.ui.teacher.homework.HomeWorkFragment
import np.net.dynamic.dynamiccems.ui.teacher.homeworkchecker.HomeworkCheckerFragment
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.HomeworkListFragment
import np.net.dynamic.dynamiccems.ui.teacher.marksentry.TeacherMarksEntryFragment
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomework.PendingHomeworkFragment
import np.net.dynamic.dynamiccems.ui.teacher.personalprofile.TeacherPersonalProfileFragment
import np.net.dynamic.dynamiccems.ui.teacher.resultsummary.TeacherResultSummaryFragment
import np.net.dynamic.dynamiccems.ui.teacher.studentattendance.StudentAttendanceFragment
import np.net.dynamic.dynamiccems.utils.Pref
import timber.log.Timber

class TeacherDashBoardFragment : TeacherBasicFragment() {
    private lateinit var fragmentTeacherMainDashboardTabs: TabLayout
    private lateinit var fragmentTeacherMainDashboardViewpager: ViewPager
    /**
     * Stays null in grid mode; it is only assigned in setupViewPager.
     */
    private var adapter: ViewPagerAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressbar: ProgressBar
    private lateinit var emptyLayout: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout holds both the pager widgets and the grid list, and onActivityCreated hides
        // whichever is not used.
        return inflater.inflate(R.layout.fragment_teacher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(v: View) {
        fragmentTeacherMainDashboardTabs = v.findViewById(R.id.dashboard_tabs)
        fragmentTeacherMainDashboardViewpager =
            v.findViewById(R.id.dashboard_viewpager)

        recyclerView = v.findViewById(R.id.recycler_view)
        progressbar = v.findViewById(R.id.progressbar)
        emptyLayout = v.findViewById(R.id.empty_layout)
        // Nothing in this class makes the progress bar or the empty layout visible again.
        progressbar.visibility = View.GONE
        emptyLayout.visibility = View.GONE
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume. In pager mode it can leave the dashboard title showing until
        // another page is selected or the delayed task fires.
        changeTitle(getString(R.string.title_teacher_dashboard))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the exact value 2 selects the grid; every other value, including a missing setting,
        // takes the pager branch.
        val layoutType = Pref(context).getInt("layout_type")

        if (2 == layoutType) {
            recyclerView.visibility = View.VISIBLE
            fragmentTeacherMainDashboardTabs.visibility = View.GONE
            fragmentTeacherMainDashboardViewpager.visibility = View.GONE
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            val stringList = MetaData.getTeacherMenus(recyclerView.context)
            // Menu entries come from MetaData.getTeacherMenus and are laid out two per row.
            recyclerView.adapter = TeacherDashboardMenuAdapter(recyclerView.context, stringList)
        } else {
            recyclerView.visibility = View.GONE
            fragmentTeacherMainDashboardTabs.visibility = View.VISIBLE
            fragmentTeacherMainDashboardViewpager.visibility = View.VISIBLE
            setupViewPager(fragmentTeacherMainDashboardViewpager)

            val myLooper: Looper = Looper.getMainLooper()
            val h = Handler(myLooper)
            val r = Runnable {
                // The check skips the update if the fragment has been detached, or if the user has
                // already moved off page 0 within the second. Page 0 is the student attendance
                // page added first in setupViewPager.
                if (!isAdded || fragmentTeacherMainDashboardViewpager.currentItem != 0) return@Runnable
                changeTitle(getString(R.string.student_attendance))
                Timber.d("after 1 sec delay!")
            }
            // The page listener is only attached after the adapter is set, so this one-second task
            // supplies the first page's title instead.
            h.postDelayed(r, 1000L)
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // A fresh adapter is built on each call, tied to the child fragment manager so the pages
        // are nested in this fragment.
        adapter =
            ViewPagerAdapter(childFragmentManager)
        // The order of the addFragment calls fixes the tab order. For example, the delayed title
        // task assumes position 0 is this attendance page.
        adapter!!.addFragment(StudentAttendanceFragment(), getString(R.string.student_attendance))
        adapter!!.addFragment(HomeWorkFragment(), getString(R.string.assign_homework))
        adapter!!.addFragment(ExamScheduleFragment.newInstance(), getString(R.string.exam_schedule))
        adapter!!.addFragment(ClassTestMarkEntryFragment(), getString(R.string.ct_marks_entry))
        adapter!!.addFragment(TeacherPersonalProfileFragment(), getString(R.string.personal_profile))
        adapter!!.addFragment(
            TeacherResultSummaryFragment.newInstance(),
            getString(R.string.result_summary)
        )

        adapter!!.addFragment(
            ExamAttendanceFragment.newInstance(),
            getString(R.string.exam_attendance)
        )
        adapter!!.addFragment(TeacherMarksEntryFragment(), getString(R.string.marks_entry))
        // This literal title must match the one onPageSelected sets for CasTypesFragment; the same
        // holds for the complaint page below.
        adapter!!.addFragment(CasTypesFragment(), "CAS Mark Entry")
        adapter!!.addFragment(TeacherComposeComplainFragment.newInstance(), "Send Complain")
        adapter!!.addFragment(HomeworkListFragment.newInstance(), getString(R.string.homework_list))
        adapter!!.addFragment(
            PendingHomeworkFragment.newInstance(),
            getString(R.string.pending_homework)
        )
        adapter!!.addFragment(
            ClasswiseAttendanceFragment.newInstance(),
            getString(R.string.class_wise_attendance)
        )
        adapter!!.addFragment(ELibraryTypesFragment.newInstance(), getString(R.string.action_e_library))
        adapter!!.addFragment(
            HomeworkCheckerFragment.newInstance(),
            getString(R.string.homework_checker)
        )
        viewPager.adapter = adapter!!
        // The listener is registered only here, so adapter is already non-null whenever it runs.
        viewPager.addOnPageChangeListener(pageChangeListener)
        // The tabs are filled from the adapter's page titles and stay in sync with swipes.
        fragmentTeacherMainDashboardTabs.setupWithViewPager(fragmentTeacherMainDashboardViewpager)
    }

    /**
     * A property initializer, so the listener object exists from construction, before any view is
     * created.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Looks up the fragment at the selected position through the adapter. The double-bang
            // fails only if adapter were null, which registration order prevents.
            val fragment: Fragment = adapter?.getItem(position)!!
            Timber.d("we have fragment @%s : %s", position, fragment::class.java.simpleName)

            // The two variables act as sentinels: -1 means no resource key, and an empty string
            // means no literal title.
            var keyToUpdatePageTitle = -1
            var pageTitleNotFinal = ""

            // Every one of the fifteen page types has a branch. A new page type without a branch
            // would leave key -1, and getString(-1) throws Resources.NotFoundException.
            if (fragment is StudentAttendanceFragment) {
                keyToUpdatePageTitle = R.string.student_attendance
            } else if (fragment is HomeWorkFragment) {
                keyToUpdatePageTitle = R.string.assign_homework
            } else if (fragment is ExamScheduleFragment) {
                keyToUpdatePageTitle = R.string.exam_schedule
            } else if (fragment is ClassTestMarkEntryFragment) {
                keyToUpdatePageTitle = R.string.ct_marks_entry
            } else if (fragment is TeacherPersonalProfileFragment) {
                keyToUpdatePageTitle = R.string.personal_profile
            } else if (fragment is TeacherResultSummaryFragment) {
                keyToUpdatePageTitle = R.string.result_summary
            } else if (fragment is ExamAttendanceFragment) {
                keyToUpdatePageTitle = R.string.exam_attendance
            } else if (fragment is TeacherMarksEntryFragment) {
                keyToUpdatePageTitle = R.string.marks_entry
            }
            else if (fragment is HomeworkListFragment) {
                keyToUpdatePageTitle = R.string.homework_list
            } else if (fragment is PendingHomeworkFragment) {
                keyToUpdatePageTitle = R.string.pending_homework
            } else if (fragment is ClasswiseAttendanceFragment) {
                keyToUpdatePageTitle = R.string.class_wise_attendance
            } else if (fragment is ELibraryTypesFragment) {
                keyToUpdatePageTitle = R.string.action_e_library
            } else if (fragment is HomeworkCheckerFragment) {
                keyToUpdatePageTitle = R.string.homework_checker
            } else if (fragment is CasTypesFragment) {
                // These two pages have no string resource, so they use the same literals as
                // setupViewPager.
                pageTitleNotFinal = "CAS Mark Entry"
            } else if (fragment is TeacherComposeComplainFragment) {
                pageTitleNotFinal = "Send Complain"
            }

             //dynamic change the toolbar title in viewpager
             if (pageTitleNotFinal.isEmpty())
                 // The literal title wins whenever it was set; otherwise the resource key is
                 // resolved.
                 changeTitle(getString(keyToUpdatePageTitle))
             else
                 changeTitle(pageTitleNotFinal)

            Timber.d("onPageScrolled : %s", position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    companion object {
        /**
         * No arguments are passed, so the fragment needs no bundle.
         */
        fun newInstance(): TeacherDashBoardFragment {
            return TeacherDashBoardFragment()
        }
    }
}
