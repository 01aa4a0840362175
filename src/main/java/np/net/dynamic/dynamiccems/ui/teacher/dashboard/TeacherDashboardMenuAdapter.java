/*
 * Shows the teacher dashboard menu as cards and routes each tap by the tapped item's title.
 * onBindViewHolder fills each card from a DashboardMenuModel. The click listener set in
 * onCreateViewHolder compares that model's title with localized string resources. Depending on the
 * match, it swaps a fragment in the hosting TeacherRootActivity, opens the change-password dialog,
 * restarts into the general dashboard activity, or opens the notification screen. Titles that
 * match no branch, and branches holding only a comment, do nothing.
 */
package np.net.dynamic.dynamiccems.ui.teacher.dashboard;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.notification.OneSignalNotificationActivity;
import np.net.dynamic.dynamiccems.ui.BasicFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.student.dashboard.DashboardMenuModel;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity;
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMarkEntryFragment;
import np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance.ClasswiseAttendanceFragment;
import np.net.dynamic.dynamiccems.ui.teacher.compain.TeacherComposeComplainFragment;
import np.net.dynamic.dynamiccems.ui.teacher.elibrary.ELibraryTypesFragment;
import np.net.dynamic.dynamiccems.ui.teacher.examschedule.ExamScheduleFragment;
import np.net.dynamic.dynamiccems.ui.teacher.homework.HomeWorkFragment;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.HomeworkListFragment;
import np.net.dynamic.dynamiccems.ui.teacher.marksentry.TeacherMarksEntryFragment;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomework.PendingHomeworkFragment;
import np.net.dynamic.dynamiccems.ui.teacher.personalprofile.TeacherPersonalProfileFragment;
import np.net.dynamic.dynamiccems.ui.teacher.studentattendance.StudentAttendanceFragment;
import np.net.dynamic.dynamiccems.utils.Pref;

public class TeacherDashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuViewHolder> {

    /**
     * Used both for string lookup and for navigation, so it is expected to be the hosting activity
     * rather than an application context.
     */
    private Context context;
    private List<DashboardMenuModel> dashboardMenuModelList;

    public TeacherDashboardMenuAdapter(Context context, List<DashboardMenuModel> dashboardMenuModelList) {
        this.context = context;
        this.dashboardMenuModelList = dashboardMenuModelList;
    }

    @NonNull
    @Override
    public DashboardMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_single_card, parent, false);
        DashboardMenuViewHolder holder = new DashboardMenuViewHolder(view);
        // The listener is attached once per holder. It reads the position at click time, so a
        // recycled holder routes by the item it currently shows.
        holder.getView().setOnClickListener(view1 -> {
            String title = dashboardMenuModelList.get(holder.getAdapterPosition()).getTitle();
            Intent intent;
            // Routing works by exact string equality with resource strings. The menu list must
            // therefore be built from these same resources in the same locale, or taps fall
            // through every branch.
            if (isTitle(title, getString(R.string.student_attendance))) {
                //attendance
                replaceFragment(new StudentAttendanceFragment());
            } else if (isTitle(title, getString(R.string.self_attendance))) {
                //self attendance
            }else if (isTitle(title, getString(R.string.schedule))){
                //schedule
            }
            else if (isTitle(title, getString(R.string.ct_marks_entry))){
                replaceFragment(new ClassTestMarkEntryFragment());
            }
            else if (isTitle(title, getString(R.string.personal_profile))){
                //personal profile
                replaceFragment(new TeacherPersonalProfileFragment());
            }  else if(isTitle(title, getString(R.string.exam_schedule))){
                // These fragments are built through companion-object factories, while others are
                // built through static newInstance methods or constructors.
                replaceFragment(ExamScheduleFragment.Companion.newInstance());
            }else if(isTitle(title, getString(R.string.homework_list))){
                replaceFragment(HomeworkListFragment.Companion.newInstance());
            }else if(isTitle(title, getString(R.string.assign_homework))){
                replaceFragment(new HomeWorkFragment());
            }else if(isTitle(title, getString(R.string.pending_homework))){
                replaceFragment(PendingHomeworkFragment.newInstance());
            }else if(isTitle(title, getString(R.string.homework_checker))){

            }else if(isTitle(title, getString(R.string.class_wise_attendance))){
                replaceFragment(ClasswiseAttendanceFragment.newInstance());
            }else if(isTitle(title, getString(R.string.complain))){
                replaceFragment(TeacherComposeComplainFragment.newInstance());
            }else if(isTitle(title, getString(R.string.result_summary))){

            }else if(isTitle(title, getString(R.string.exam_attendance))){

            }else if(isTitle(title, getString(R.string.ct_marks_entry))){
                replaceFragment(new ClassTestMarkEntryFragment());

            } else if(isTitle(title, getString(R.string.marks_entry))){
                replaceFragment(new TeacherMarksEntryFragment());
            }
            else if (isTitle(title, getString(R.string.action_e_library))) {
                replaceFragment(ELibraryTypesFragment.Companion.newInstance());
            }
            else if (isTitle(title, getString(R.string.change_password))){
                // The dialog opens only when the context is a TeacherRootActivity; from any other
                // context the tap is ignored.
                if (context instanceof TeacherRootActivity) {
                    ((TeacherRootActivity) context).showChangePasswordDialog();
                }
            } else if (isTitle(title, getString(R.string.general_dashboard))) {
                // NEW_TASK together with CLEAR_TASK starts DashboardActivity in a cleared task.
                // Finishing the current activity then removes the teacher screen as well.
                if (context instanceof AppCompatActivity){
                    Intent intentGeneralDashboard = new Intent(context, DashboardActivity.class);
                    intentGeneralDashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intentGeneralDashboard);
                    ((AppCompatActivity) context).finish();
                }
            }else if(isTitle(title, getString(R.string.notice))){
                // The employee id comes from preferences, the same key the complaint screen reads.
                // It is sent as an extra along with a fixed title and user type 2.
                int id = Pref.getInstance().getInt("employee_id");
                int type = 2;

                intent = new Intent(context, OneSignalNotificationActivity.class);
                intent.putExtra("osnaTitle", "Teacher Notifications");
                intent.putExtra("osnaUserType", type);
                intent.putExtra("osnaUserId", id);
                context.startActivity(intent);
            }

        });
        return holder;
    }

    /**
     * Null on either side yields false instead of throwing, so an item without a title simply
     * matches nothing.
     */
    private boolean isTitle(String thisTitle, String compareWith){
        if (thisTitle == null || compareWith == null) return false;

        return thisTitle.equals(compareWith);
    }

    /**
     * Resolves against the adapter's context, so the compared strings follow that context's
     * locale.
     */
    private String getString(int resId) {
        return context.getString(resId);
    }
    /**
     * The cast assumes the context is a TeacherRootActivity; any other context makes a
     * fragment-routing tap throw ClassCastException.
     */
    private void replaceFragment(BasicFragment fragment) {
        ((TeacherRootActivity)context).changeFragment(fragment);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardMenuViewHolder holder, int position) {
        // Only the title and icon are bound here. The title shown is also what the click listener
        // later compares.
        DashboardMenuModel dashboardMenuModel =  dashboardMenuModelList.get(position);
        holder.setTitle(dashboardMenuModel.getTitle());
        holder.setIcon(dashboardMenuModel.getIcon());
    }

    @Override
    public int getItemCount() {
        // The constructor keeps a reference to the caller's list, so the count follows that list.
        // Outside changes to it need the matching notify calls to refresh the view.
        return dashboardMenuModelList.size();
    }
}
