package np.net.dynamic.dynamiccems.data.local.settings;

// Marker type for the user data carried by a login response.
public interface LoginResponseContract {
}
