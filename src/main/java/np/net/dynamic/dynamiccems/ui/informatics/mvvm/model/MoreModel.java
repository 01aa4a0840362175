/*
 * Holds a title and an int resource id, both set once by the constructor; with no setters, a tile
 * keeps the values it was built with.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

/**
 * One tile of the More grid: its title and its drawable.
 */
public class MoreModel {
    private String title;
    private int imageResource;

    public MoreModel(String title, int imageResource) {
        this.title = title;
        this.imageResource = imageResource;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResource() {
        return imageResource;
    }

    @Override
    public String toString() {
        // Prints both fields: title "Fees" with id 5 gives MoreModel{title='Fees',
        // imageResource=5}.
        return "MoreModel{title='" + title + "', imageResource=" + imageResource + "}";
    }
}
