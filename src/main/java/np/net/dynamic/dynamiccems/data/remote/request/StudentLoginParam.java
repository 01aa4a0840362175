/*
 * Carries a student's login request with the same five JSON keys as the admin one. Gson reads the
 * @SerializedName keys, so the capitalised Lat and Lan field names never reach the wire.
 */
package np.net.dynamic.dynamiccems.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class StudentLoginParam {

    @SerializedName("PassKey")
    private String passKey;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Pwd")
    private String pwd;

    @SerializedName("Lat")
    private String Lat;

    @SerializedName("Lan")
    private String Lan;

    /**
     * Every assignment copies a field onto itself, so a new instance holds only nulls. Values
     * reach the request only through the setters below.
     */
    public StudentLoginParam() {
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

    /**
     * The parameter lan differs from the field Lan only in case, so this plain assignment targets
     * the field.
     */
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
