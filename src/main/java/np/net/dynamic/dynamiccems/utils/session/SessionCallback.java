/*
 * Reports the result of SessionHelper.logoutUser back to its caller.
 */
package np.net.dynamic.dynamiccems.utils.session;

public interface SessionCallback {

    void onLogoutSuccess();

    void onLogoutFailure(String errorMessage);
}
