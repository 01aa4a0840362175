/*
 * Holds one notification log entry as Gson maps it from server JSON, with each field bound to a
 * capitalised key. The view model fills lists of these from the notification log endpoints, and
 * the adapter reads the getters to fill one row per entry.
 */
package np.net.dynamic.dynamiccems.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationLogResponse {

    @SerializedName("Heading")
    private String heading;
    /**
     * Kept as the raw server text; the adapter passes it through DateHelper before it is shown.
     */
    @SerializedName("LogDateTime")
    private String logDateTime;
    @SerializedName("Content")
    private String content;

    public void setHeading(String heading){
        this.heading = heading;
    }

    public String getHeading(){
        return heading;
    }

    public void setLogDateTime(String logDateTime){
        this.logDateTime = logDateTime;
    }

    public String getLogDateTime(){
        return logDateTime;
    }

    public void setContent(String content){
        this.content = content;
    }

    public String getContent(){
        return content;
    }

    @Override
    public String toString(){
        return
                "NotificationLogResponse{" +
                        "heading = '" + heading + '\'' +
                        ",logDateTime = '" + logDateTime + '\'' +
                        ",content = '" + content + '\'' +
                        "}";
    }
}
