/*
 * Carries an admin's login request, sent through Gson under the PassKey, UserName, Pwd, Lat and
 * Lan keys. The coordinates are strings here rather than numbers.
 */
package np.net.dynamic.dynamiccems.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class AdminLoginParam {

    @SerializedName("PassKey")
    private String passKey;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Pwd")
    private String pwd;

    /**
     * The setter's parameter lat differs from this field only in case, so setLat can assign Lat
     * without a this. prefix.
     */
    @SerializedName("Lat")
    private String Lat;

    @SerializedName("Lan")
    private String Lan;

    /**
     * Each line assigns a field to itself, so every field of a new instance is still null. Every
     * value must come through a setter before the object is serialised.
     */
    public AdminLoginParam() {
        this.Lan = Lan;
        this.Lat = Lat;
        this.pwd = pwd;
        this.userName = userName;
        this.passKey = passKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPassKey() {
        return passKey;
    }

    public void setPassKey(String passKey) {
        this.passKey = passKey;
    }

    public String getLan() {
        return Lan;
    }

    public void setLan(String lan) {
        Lan = lan;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

}
