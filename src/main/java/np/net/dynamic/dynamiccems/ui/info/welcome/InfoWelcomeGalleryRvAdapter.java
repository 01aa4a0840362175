/*
 * Adapter for the welcome gallery strip that inflates one image row per item. On bind it loads a
 * fixed remote image into the row with Picasso, so the model does not affect the picture.
 */
package np.net.dynamic.dynamiccems.ui.info.welcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.InfoWelcomeGalleryRvModel;

public class InfoWelcomeGalleryRvAdapter extends RecyclerAdapter<InfoWelcomeGalleryRvModel, InfoWelcomeGalleryRvAdapter.InfoWelcomeGalleryVh>
{
    @Override
    public InfoWelcomeGalleryVh onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new InfoWelcomeGalleryVh(inflate(R.layout.item_gallery_row, parent));
    }

    class InfoWelcomeGalleryVh extends Vh<InfoWelcomeGalleryRvModel, RecyclerItemClickListener>
    {
        ImageView gallery;

        public InfoWelcomeGalleryVh(View itemView)
        {
            super(itemView);
            // The view is looked up once per holder, and recycled rows reuse it on every bind.
            gallery = itemView.findViewById(R.id.igr_photos);
        }

        @Override
        public void onBind(@NonNull InfoWelcomeGalleryRvModel model, @Nullable RecyclerItemClickListener listener)
        {
            super.onBind(model, listener);

            // fit waits until the ImageView is measured, then centerCrop scales the image to fill
            // it and trims the overflow. Picasso also cancels any earlier load into the same
            // recycled view.
            Picasso.get().load("https://i.imgur.com/tGbaZCY.jpg")
                    .fit().centerCrop()
                    .into(gallery);
        }
    }
}
