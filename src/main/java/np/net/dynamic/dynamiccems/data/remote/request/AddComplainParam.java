/*
 * Holds the body of a complaint request, which Gson turns into JSON under the names in each
 * @SerializedName, so renaming a Java field changes nothing sent. getDefault fills the title, the
 * message, the pass key and the student id read from Session. Coordinates and CUserId stay at zero
 * unless the caller sets them before the request is built.
 */
package np.net.dynamic.dynamiccems.data.remote.request;

import com.google.gson.annotations.SerializedName;

import np.net.dynamic.dynamiccems.utils.session.Session;

public class AddComplainParam {

    @SerializedName("Message")
    private String message;

    /**
     * A primitive int, so when it is never set Gson still writes CUserId as 0 rather than leaving
     * the key out; Lan and Lat behave the same way as 0.0.
     */
    @SerializedName("CUserId")
    private int cUserId;

    @SerializedName("Lan")
    private double lan;

    @SerializedName("Title")
    private String title;

    @SerializedName("PassKey")
    private String passKey;

    @SerializedName("Lat")
    private double lat;

    @SerializedName("StudentId")
    private int studentId;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setCUserId(int cUserId) {
        this.cUserId = cUserId;
    }

    public int getCUserId() {
        return cUserId;
    }

    public void setLan(double lan) {
        this.lan = lan;
    }

    public double getLan() {
        return lan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPassKey(String passKey) {
        this.passKey = passKey;
    }

    public String getPassKey() {
        return passKey;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudentId() {
        return studentId;
    }

    /**
     * Wraps every value in quotes, numbers too, so a studentId of 7 prints as studentId = '7'.
     * passKey is printed as stored.
     */
    @Override
    public String toString() {
        return
                "AddComplainParam {" +
                        "message = '" + message + '\'' +
                        ",cUserId = '" + cUserId + '\'' +
                        ",lan = '" + lan + '\'' +
                        ",title = '" + title + '\'' +
                        ",passKey = '" + passKey + '\'' +
                        ",lat = '" + lat + '\'' +
                        ",studentId = '" + studentId + '\'' +
                        "}";
    }

    /**
     * Needs Session.getStudent() to return a student, since a null there throws
     * NullPointerException before any param is created. Lat, Lan and CUserId keep their 0 defaults
     * in the returned object.
     */
    public static AddComplainParam getDefault(String title, String message) {
        int studentId = Session.getStudent().getStudentId();
        AddComplainParam param = new AddComplainParam();
        param.setTitle(title);
        param.setMessage(message);
        param.setPassKey("YOUR_PASS_KEY");
        param.setStudentId(studentId);
        return param;
    }
}
