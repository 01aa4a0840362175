/*
 * Holds a login result, made of a numeric user type and a user-data payload. Gson converts that
 * payload to a class the caller chooses and prints the whole object as JSON.
 */
package np.net.dynamic.dynamiccems.data.local.settings;

import com.google.gson.Gson;

public class LoginResponsePojo {

    private int userType;
    private Object data;

    public LoginResponsePojo(int userType, LoginResponseContract data) {
        this.userType = userType;
        this.data = data;
    }

    public boolean isValidUser() {
        // Only types 1 through 4 count as valid, so 0, negatives and 5 or more do not.
        return userType > 0 && userType < 5;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Object getData() {
        return data;
    }

    public void setData(LoginResponseContract data) {
        this.data = data;
    }

    public <T> T get(Class<T> tClass) {
        // Round-trips the payload through JSON, so a payload of one type can be read back as
        // tClass, and a null payload gives null.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), tClass);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
