/*
 * Request body for the admin dashboard call, keyed by Lan, Lat, PassKey and UserId. Boxed types
 * let any field stay null, and with Gson's default settings a null field is left out of the JSON
 * instead of being sent as 0.
 */
package np.net.dynamic.dynamiccems.data.remote.request.admin;

import com.google.gson.annotations.SerializedName;

public class AdminDashboardParam {

    @SerializedName("Lan")
    private Double lan;
    @SerializedName("Lat")
    private Double lat;
    @SerializedName("PassKey")
    private String passKey;
    @SerializedName("UserId")
    private Long userId;

    public Double getLan() {
        return lan;
    }

    public void setLan(Double lan) {
        this.lan = lan;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getPassKey() {
        return passKey;
    }

    public void setPassKey(String passKey) {
        this.passKey = passKey;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
