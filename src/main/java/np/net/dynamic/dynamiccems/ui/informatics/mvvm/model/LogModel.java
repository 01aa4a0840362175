/*
 * Plain holder for a log entry's heading, content and date-time text, with a getter and setter per
 * field and no logic.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

@SuppressWarnings("unused")
public class LogModel {

    private String Content;
    private String Heading;
    /**
     * Kept as a string; nothing here parses the value or checks its format.
     */
    private String LogDateTime;

    public LogModel() {
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getLogDateTime() {
        return LogDateTime;
    }

    public void setLogDateTime(String logDateTime) {
        LogDateTime = logDateTime;
    }
}
