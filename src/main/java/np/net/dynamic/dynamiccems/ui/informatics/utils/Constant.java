/*
 * Holds shared constants: language codes, string keys such as user_type and student_id, and
 * integer codes for user roles, attendance, content categories and marking types. Codes are plain
 * ints, so values repeat across groups, for example STUDENT and FLAG_NEWS are both 1 and TEACHER
 * and SERVICE are both 3; only the group a value is used with gives it meaning.
 */
package np.net.dynamic.dynamiccems.ui.informatics.utils;

public class Constant {

    public static final String NEPALI_LANGUAGE = "ne";
    public static final String ENGLISH_LANGUAGE= "en";

    public static final int STUDENT = 1;
    public static final int PARENT = 2;
    public static final int TEACHER = 3;
    public static final String MYPREF = "my_pref";
    public static final String USERTYPE="user_type";
    public static final String STUDENTID="student_id";
    public static final String PARENTID="parent_id";
    public static final String EMPLOYEEID="employee_id";
    /**
     * Matches the type=json that MyNetworkClient fixes in the suggestion path.
     */
    public static final String JSON_API_TYPE = "json";
    public static final String USERID="user_id";
    public static final String NAME="users_name";

    public static final int NEWSLIST = 12;
    public static final String PHOTO_PATH = "LF.photo_path";

    public static final int PRESENT = 1;
    public static final int ABSENT = 2;
    public static final int LATE = 3;
    public static final int LEAVE = 4;

    public static final int SERVICE = 3;
    public static final int NOTICELIST = 29;

    public static final int ADMINISTRATOR = 4;

    public static final int FLAG_FACILITIES = 2;
    public static final int FLAG_NEWS = 1;
    public static final int FLAG_SERVICES_AND_FACILITIES = 4;
    public static final int FLAG_OTHERS = 6;
    public static final int ACADEMIC = 5;
    public static final String PREF_MARKING_TYPE = "marking_type";

    /**
     * Three distinct codes, 1 to 3, stored under the marking_type key.
     */
    public static final int MARKING_TYPE_BOTH = 1;
    public static final int MARKING_TYPE_GRADING = 2;
    public static final int MARKING_TYPE_NORMAL = 3;
}
