/*
 * Builds fixed in-memory lists for the student and teacher screens. The dashboard menus take their
 * labels and icons from string and drawable resources, while the homework and download-material
 * lists are filled with hard-coded values. Every method is static, keeps no state and returns a
 * new ArrayList on each call, so a caller can change a result without affecting the next one. Only
 * the menu builders need a Context, which they use to resolve resources.
 */
package np.net.dynamic.dynamiccems.ui.student.testdata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.student.dashboard.DashboardMenuModel;
import np.net.dynamic.dynamiccems.ui.student.downloads.DownloadMaterialModel;
import np.net.dynamic.dynamiccems.ui.student.homework.HomeworkModel;
import np.net.dynamic.dynamiccems.utils.Misc;

public class MetaData {
    /**
     * Returns ten student dashboard entries in the order they are added here. Some icons repeat,
     * such as ic_report_card for both the report card and the marks sheet entries. Labels come
     * from context.getString, so they follow that Context's resources and locale.
     */
    public static List<DashboardMenuModel> getMenus(Context context) {
        List<DashboardMenuModel> models = new ArrayList<>();
        models.add(new DashboardMenuModel(context.getString(R.string.daily_schedule), Misc.getDrawable(context, R.drawable.ic_class_daily_routine)));
        models.add(new DashboardMenuModel(context.getString(R.string.homework), Misc.getDrawable(context, R.drawable.ic_homework)));
        models.add(new DashboardMenuModel(context.getString(R.string.remarks), Misc.getDrawable(context, R.drawable.ic_suggestion)));
        models.add(new DashboardMenuModel(context.getString(R.string.exam_routine), Misc.getDrawable(context, R.drawable.ic_calendar)));
        models.add(new DashboardMenuModel(context.getString(R.string.report_card), Misc.getDrawable(context, R.drawable.ic_report_card)));
        models.add(new DashboardMenuModel(context.getString(R.string.fee_details), Misc.getDrawable(context, R.drawable.ic_money_hand)));
        models.add(new DashboardMenuModel(context.getString(R.string.elibrary), Misc.getDrawable(context, R.drawable.ic_books)));
        models.add(new DashboardMenuModel(context.getString(R.string.complain), Misc.getDrawable(context, R.drawable.ic_submit_suggestion)));
        models.add(new DashboardMenuModel(context.getString(R.string.marks_sheet), Misc.getDrawable(context, R.drawable.ic_report_card)));
        models.add(new DashboardMenuModel(context.getString(R.string.attendance), Misc.getDrawable(context, R.drawable.ic_attendance)));
        return models;
    }

    /**
     * Returns nineteen teacher dashboard entries built through prepareMenuItem. Several icons are
     * shared, for example ic_attendance on four entries and ic_notice on three, so an icon alone
     * does not identify an entry.
     */
    public static List<DashboardMenuModel> getTeacherMenus(Context context) {
        List<DashboardMenuModel> models = new ArrayList<>();
        models.add(prepareMenuItem(context, R.string.notice, R.drawable.ic_notice));
        models.add(prepareMenuItem(context, R.string.personal_profile, R.drawable.ic_contacts));
        models.add(prepareMenuItem(context, R.string.schedule, R.drawable.ic_report_card));
        models.add(prepareMenuItem(context, R.string.exam_schedule, R.drawable.ic_report_card));
        models.add(prepareMenuItem(context, R.string.student_attendance, R.drawable.ic_attendance));
        models.add(prepareMenuItem(context, R.string.self_attendance, R.drawable.ic_attendance));
        models.add(prepareMenuItem(context, R.string.homework_list, R.drawable.ic_books));
        models.add(prepareMenuItem(context, R.string.assign_homework, R.drawable.ic_homework));
        models.add(prepareMenuItem(context, R.string.pending_homework, R.drawable.ic_books));
        models.add(prepareMenuItem(context, R.string.homework_checker, R.drawable.ic_attendance));
        models.add(prepareMenuItem(context, R.string.class_wise_attendance, R.drawable.ic_user));
        models.add(prepareMenuItem(context, R.string.complain, R.drawable.ic_suggestion));
        models.add(prepareMenuItem(context, R.string.result_summary, R.drawable.ic_academic));
        models.add(prepareMenuItem(context, R.string.exam_attendance, R.drawable.ic_email));
        models.add(prepareMenuItem(context, R.string.marks_entry, R.drawable.ic_notice));
        models.add(prepareMenuItem(context, R.string.ct_marks_entry, R.drawable.ic_notice));
        models.add(prepareMenuItem(context, R.string.action_e_library, R.drawable.ic_books));
        models.add(prepareMenuItem(context, R.string.general_dashboard, R.drawable.ic_attendance));
        models.add(prepareMenuItem(context, R.string.change_password, R.drawable.ic_login));
        return models;
    }

    /**
     * Shared helper for the teacher menu that resolves the label and icon from their resource ids;
     * getString throws Resources.NotFoundException for an unknown label id.
     */
    private static DashboardMenuModel prepareMenuItem(Context context, int res, int iconRes) {
        return new DashboardMenuModel(context.getString(res), Misc.getDrawable(context, iconRes));
    }

    /**
     * Returns five HomeworkModel entries whose first argument runs from 0 to 4. Every other field
     * holds the same fixed text and flag in each entry.
     */
    public static List<HomeworkModel> getHomeworks(String teacherId, String studentId) {
        List<HomeworkModel> models = new ArrayList<>();
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < 5; i++)
            models.add(new HomeworkModel(i, "home work", "math", "2", "2-3", "test", "this is text", "this is notes", "this is contentpath", "this is document[ath", "2018-2-5", "201-96-95", true));
        return models;
    }

    public static List<DownloadMaterialModel> getDownloadMaterials() {
        // Returns four DownloadMaterialModel entries that share the same first three arguments and
        // differ only in the last one.
        List<DownloadMaterialModel> models = new ArrayList<>();
        models.add(new DownloadMaterialModel("English Books", "Please download and refer to this course book.", "http://www.example.com", "29 Bhadra, 2075"));
        models.add(new DownloadMaterialModel("English Books", "Please download and refer to this course book.", "http://www.example.com", "01 Ashwin, 2075"));
        models.add(new DownloadMaterialModel("English Books", "Please download and refer to this course book.", "http://www.example.com", "05 Ashwin, 2075"));
        models.add(new DownloadMaterialModel("English Books", "Please download and refer to this course book.", "http://www.example.com", "10 Ashwin, 2075"));
        return models;
    }
}
