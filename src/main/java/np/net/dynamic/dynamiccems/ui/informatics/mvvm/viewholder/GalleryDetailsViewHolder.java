/*
 * Holds one gallery detail row and caches its single ImageView at construction, so binding code
 * can load an image without a fresh lookup.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class GalleryDetailsViewHolder extends RecyclerView.ViewHolder {
    public ImageView singleItemGalleryDetailsImageView;
    public GalleryDetailsViewHolder(View itemView) {
        super(itemView);

        singleItemGalleryDetailsImageView = itemView.findViewById(R.id.single_item_gallery_details_imageView);

    }
}
