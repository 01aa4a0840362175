/*
 * Holds one gallery row. The constructor looks up its image, title, description text and enclosing
 * RelativeLayout once and exposes them as public fields for binding code.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    public ImageView singleItemGalleryImageView;
    public TextView singleItemGalleryTxtTitle;
    public RelativeLayout singleItemGalleryRelativeLayout;
    public TextView description;

    public GalleryViewHolder(View itemView) {
        super(itemView);

        singleItemGalleryImageView = itemView.findViewById(R.id.single_item_gallery_imageView);
        singleItemGalleryTxtTitle = itemView.findViewById(R.id.single_item_gallery_txtTitle);
        // The description view uses the sig_description id, unlike the single_item_gallery ids of
        // the other three.
        description = itemView.findViewById(R.id.sig_description);
        singleItemGalleryRelativeLayout = itemView.findViewById(R.id.single_item_gallery_RelativeLayout);

    }

}
