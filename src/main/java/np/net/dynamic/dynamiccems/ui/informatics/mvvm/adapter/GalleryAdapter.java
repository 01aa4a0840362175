/*
 * Binds gallery entries to thumbnail cards, each with a title and a description whose visibility
 * follows one flag shared by the whole adapter. The list arrives through addImageUrl after
 * construction. A tap on a card passes its model to the OnItemClickListener given to the
 * constructor.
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

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.GalleryModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.GalleryViewHolder;

import timber.log.Timber;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    private List<GalleryModel> galleryModelList;

    private OnItemClickListener clickListener;
    private Context context;
    /**
     * Starts as true and is read in onBindViewHolder, so a change affects only rows bound after
     * it.
     */
    private boolean showDescription;

    public GalleryAdapter(OnItemClickListener onItemClickListener) {
        super();
        this.clickListener = onItemClickListener;
        this.showDescription = true;
    }

    /**
     * Stores the passed reference and does not call notifyDataSetChanged. Call this before the
     * adapter is attached, because getItemCount reads the list size directly.
     */
    public void addImageUrl(List<GalleryModel> galleryModel) {
        this.galleryModelList = galleryModel;
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so it is set before the first
        // onBindViewHolder uses it for Glide.
        context = parent.getContext();

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        GalleryModel model = galleryModelList.get(position);

        Timber.d("we have this %s", model.getTitle());

        Glide.with(context)
                .load(model.getThumImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.singleItemGalleryImageView);
        holder.singleItemGalleryTxtTitle.setText(model.getTitle());

        holder.description.setText(model.getDescription());
        holder.description.setVisibility(showDescription ? View.VISIBLE : View.GONE);

        // The lambda captures the model bound here, and each bind replaces the previous listener,
        // so a recycled card reports the item it currently shows.
        holder.singleItemGalleryRelativeLayout.setOnClickListener(view ->
                clickListener.onClick(model));
    }

    @Override
    public int getItemCount() {

        Timber.i("getItemCount: %s", galleryModelList.size());

        return galleryModelList.size();
    }

    public boolean isShowDescription() {
        return showDescription;
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    public interface OnItemClickListener {
        void onClick(GalleryModel model);
    }
}
