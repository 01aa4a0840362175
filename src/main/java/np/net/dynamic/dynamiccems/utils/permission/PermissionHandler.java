package np.net.dynamic.dynamiccems.utils.permission;

/**
 * Told by Permissions.check once every asked permission is granted.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();
}
