/*
 * Gathers shared teacher-screen constants and a helper that asks
 * ObjServiceGenerator.createRequestGson for a TeacherApiEndPoints client on each call; nothing is
 * cached here.
 */
package np.net.dynamic.dynamiccems.ui.teacher;

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

public class Constant {

    public static TeacherApiEndPoints apiInterface(){

        TeacherApiEndPoints apiEndPoints = ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class);

        return apiEndPoints;

    }

    public static final String LAYOUT_TYPE = "layout_type";
    public static final int TABLAYOUT = 1;
    public static final int GRIDLAYOUT = 2;
    public static final String JSON_API_TYPE = "json";
    /**
     * Active attendance is 2 and inactive is 1, so compare against these names rather than
     * treating the value as a flag.
     */
    public static final int IS_ACTIVE_ATTENDANCE = 2;
    public static final int IS_DEACTIVE_ATTENDANCE = 1;
    public static final int THEORY = 1;
    public static final int PRACTICAL = 2;
    public static final int BOTH = 3;
    public static final int ZERO = 0;
    public static final int GRADING = 4;
}
