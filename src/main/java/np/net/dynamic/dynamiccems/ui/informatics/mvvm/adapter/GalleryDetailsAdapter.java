/*
 * Shows gallery images one per row, each loaded from its URL with Glide and cached on disk. A tap
 * on an image passes both the GalleryObject and its position to the OnImageClickListener supplied
 * at construction.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.GalleryObject;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.GalleryDetailsViewHolder;

public class GalleryDetailsAdapter extends RecyclerView.Adapter<GalleryDetailsViewHolder> {

    private ArrayList<GalleryObject> galleryModelList;
    private Context context;
    /**
     * Called on every image tap. It must be non-null, because the click lambda calls it without a
     * check.
     */
    private OnImageClickListener onImageClickListener;

    public GalleryDetailsAdapter(ArrayList<GalleryObject> galleryModelList,
                                 OnImageClickListener onImageClickListener) {
        this.galleryModelList = galleryModelList;
        this.onImageClickListener = onImageClickListener;
    }

    @NonNull
    @Override
    public GalleryDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured from the parent before any bind so that Glide has one; the
        // constructor does not take a context.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_gallery_details, parent, false);
        return new GalleryDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryDetailsViewHolder holder, int position) {

        GalleryObject object = galleryModelList.get(position);

        Glide.with(context)
                .load(object.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.singleItemGalleryDetailsImageView);

        // Each bind replaces the listener, which captures that bind's object and position. The
        // reported index is therefore the position of the row when it was last bound.
        holder.singleItemGalleryDetailsImageView.setOnClickListener(view ->
                onImageClickListener.onImageClick(object, position));
    }

    @Override
    public int getItemCount() {
        return galleryModelList.size();
    }

    public interface OnImageClickListener {
        void onImageClick(GalleryObject object, int pos);
    }
}
