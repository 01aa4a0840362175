/*
 * Supplies the student dashboard's menu entries and maps each entry's id to the fragment it opens.
 * The ids 1 to 10 given in getStudentMenu match the cases in getFragment, so adding an entry means
 * changing both methods. It holds no state between calls.
 */
package np.net.dynamic.dynamiccems.ui.student.dashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.SdMenuPojo;
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment;
import np.net.dynamic.dynamiccems.ui.student.attendance.StudentAttendanceFragment;
import np.net.dynamic.dynamiccems.ui.student.complain.AddComplainFragment;
import np.net.dynamic.dynamiccems.ui.student.eLibrary.StudenteLibraryFragment;
import np.net.dynamic.dynamiccems.ui.student.examRoutine.StudentExamRoutineFragment;
import np.net.dynamic.dynamiccems.ui.student.feeDetails.StudentFeeDetailsFragment;
import np.net.dynamic.dynamiccems.ui.student.homework.StudentHomeWorkListFragment;
import np.net.dynamic.dynamiccems.ui.student.marksobtained.StudentMarksObtainedFragment;
import np.net.dynamic.dynamiccems.ui.student.remarks.StudentRemarksFragment;
import np.net.dynamic.dynamiccems.ui.student.reportcard.StudentReportCardFragment;
import np.net.dynamic.dynamiccems.ui.student.schedule.StudentDailyScheduleFragment;

public class StudentDashboardViewModel extends ViewModel {

    public StudentDashboardViewModel() {

    }


    /**
     * Builds a new list and LiveData on every call. postValue sets the value later on the main
     * thread, so observers, not an immediate getValue, receive it.
     */
    public MutableLiveData<ArrayList<SdMenuPojo>> getStudentMenu() {
        final MutableLiveData<ArrayList<SdMenuPojo>> data = new MutableLiveData<>();
        final ArrayList<SdMenuPojo> list = new ArrayList<>();

        // The first argument is the id that getFragment switches on; the title is displayed and
        // the drawable is drawn as the cell icon.
        list.add(new SdMenuPojo(1, "Attendance", R.drawable.ic_attendance));
        list.add(new SdMenuPojo(2, "Homework", R.drawable.ic_homework));
        list.add(new SdMenuPojo(3, "Daily Schedule", R.drawable.ic_daily_routine));
        list.add(new SdMenuPojo(4, "Exam Routine", R.drawable.ic_calendar));
        list.add(new SdMenuPojo(5, "Report Card", R.drawable.ic_report_card));
        list.add(new SdMenuPojo(6, "Marks Obtained", R.drawable.ic_report_card));
        list.add(new SdMenuPojo(7, "Remarks", R.drawable.ic_suggestion));
        list.add(new SdMenuPojo(8, "Fee Details", R.drawable.ic_money_hand));
        list.add(new SdMenuPojo(9, "eLibrary", R.drawable.ic_books));
        list.add(new SdMenuPojo(10, "Complain", R.drawable.ic_complain));

        data.postValue(list);

        return data;
    }


    /**
     * Returns a new fragment instance on each call. Any id outside 1 to 10 falls through the
     * switch and yields null, which the dashboard reports as not available.
     */
    public StudentBasicFragment getFragment(int id) {
        StudentBasicFragment fragment = null;

        switch (id) {

            case 1:
                // The only entry built with its constructor rather than a newInstance factory.
                fragment = new StudentAttendanceFragment();
                break;
            case 2:
                // Companion access means these factories live in a Kotlin companion object.
                fragment = StudentHomeWorkListFragment.Companion.newInstance();
                break;
            case 3:
                fragment = StudentDailyScheduleFragment.newInstance();
                break;
            case 4:
                fragment = StudentExamRoutineFragment.newInstance();
                break;
            case 5:
                fragment = StudentReportCardFragment.Companion.newInstance();
                break;
            case 6:
                fragment = StudentMarksObtainedFragment.Companion.newInstance();
                break;
            case 7:
                fragment = StudentRemarksFragment.Companion.newInstance();
                break;
            case 8:
                fragment = StudentFeeDetailsFragment.newInstance();
                break;
            case 9:
                fragment = StudenteLibraryFragment.newInstance();
                break;
            case 10:
                fragment = AddComplainFragment.newInstance();
                break;
        }

        return fragment;
    }

}
