/*
 * Fields are set once by the constructor and only read back through getters. Implementing
 * Serializable lets the whole object travel in an Intent or Bundle extra, and its three String
 * fields serialize with it.
 */
package np.net.dynamic.dynamiccems.data.local;

import java.io.Serializable;

/**
 * One gallery image with its album's title and description.
 */
public class GalleryObject implements Serializable {
    private String imageUrl;
    private String title;
    private String description;

    public GalleryObject(String imageUrl, String title, String description) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
