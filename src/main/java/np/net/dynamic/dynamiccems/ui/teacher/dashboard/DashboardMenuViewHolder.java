/*
 * Holds the views of one dashboard menu card: a title, an icon and the card's root layout. The
 * adapter fills the title and icon through the setters and attaches its click listener to the root
 * returned by getView.
 */
package np.net.dynamic.dynamiccems.ui.teacher.dashboard;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class DashboardMenuViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private ImageView icon;
    private ConstraintLayout view;

    public DashboardMenuViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.item_menu_single_card_title);
        icon = itemView.findViewById(R.id.item_menu_single_card_image);
        view = itemView.findViewById(R.id.item_menu_single_card_root);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Returns the text currently shown in the title view, whatever was last passed to setTitle.
     */
    public String getTitleString() {
        return title.getText().toString();
    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    /**
     * Exposes the root layout so the whole card, not only the title or icon, can receive clicks.
     */
    public ConstraintLayout getView() {
        return view;
    }
}
