/*
 * Four strings are set once by the constructor and have no setters; getters are given for title,
 * description and date.
 */
package np.net.dynamic.dynamiccems.ui.student.downloads;

/**
 * One downloadable material; the date is a display string.
 */
public class DownloadMaterialModel {
    private String title;
    private String description;
    private String url;
    private String date;

    /**
     * Each argument is stored as given without checks, so a null passes straight through to the
     * getters.
     */
    public DownloadMaterialModel(String title, String description, String url, String date) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
