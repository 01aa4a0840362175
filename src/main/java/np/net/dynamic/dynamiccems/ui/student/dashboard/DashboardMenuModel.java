package np.net.dynamic.dynamiccems.ui.student.dashboard;

import android.graphics.drawable.Drawable;

/**
 * One dashboard tile with its title and an already loaded icon.
 */
public class DashboardMenuModel {
    private String title;
    private Drawable icon;

    public DashboardMenuModel(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
