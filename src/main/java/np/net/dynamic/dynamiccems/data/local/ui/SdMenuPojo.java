package np.net.dynamic.dynamiccems.data.local.ui;

import androidx.annotation.DrawableRes;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

/**
 * One student dashboard tile: the id the dashboard switches on, its title and its icon resource.
 */
public class SdMenuPojo implements RecyclerModel {
    private int id;
    private String title;
    @DrawableRes
    private int icon;

    public SdMenuPojo(int id, String title, @DrawableRes int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
