/*
 * Holds the logged-in student or admin in static fields for app-wide access. init fills one of
 * them from the login data cached by SessionHelper, and clear, called on logout, empties both.
 */
package np.net.dynamic.dynamiccems.utils.session;

import np.net.dynamic.dynamiccems.data.local.settings.LoginResponsePojo;
import np.net.dynamic.dynamiccems.data.remote.response.AdminLoginResponse;
import np.net.dynamic.dynamiccems.data.remote.response.StudentLoginResponse;

public class Session {
    private static StudentLoginResponse student;
    private static AdminLoginResponse admin;

    public static void init() {
        LoginResponsePojo details = SessionHelper.getLoggedInUserDetails();
        int userType = details.getUserType();
        // user type 4 is a student, 1 is an admin
        if (userType == 4) student = details.get(StudentLoginResponse.class);
        else if (userType == 1) admin = details.get(AdminLoginResponse.class);
    }

    public static StudentLoginResponse getStudent() {
        return student;
    }

    public static void setStudent(StudentLoginResponse student) {
        Session.student = student;
    }

    public static AdminLoginResponse getAdmin() {
        return admin;
    }

    public static void setAdmin(AdminLoginResponse admin) {
        Session.admin = admin;
    }

    public static void clear() {
        Session.admin = null;
        Session.student = null;
    }
}
