/*
 * Shows dashboard menu entries in a RecyclerView as cells with a title and an icon. The adapter
 * only inflates item_menu cells. SdMenuVh finds the cell's views once and fills them for each
 * bound item.
 */
package np.net.dynamic.dynamiccems.ui.student.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.SdMenuPojo;

public class SdMenuAdapter extends RecyclerAdapter<SdMenuPojo, SdMenuAdapter.SdMenuVh> {

    @NonNull
    @Override
    public SdMenuVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SdMenuVh(inflate(R.layout.item_menu, parent));
    }

    static class SdMenuVh extends Vh<SdMenuPojo, RecyclerItemClickListener> {

        private TextView title;
        private ImageView image;

        public SdMenuVh(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.im_title);
            image = itemView.findViewById(R.id.im_image);
        }

        @Override
        public void onBind(SdMenuPojo item, @Nullable RecyclerItemClickListener clickListener) {
            // The base class is given the item and the optional click listener before the views
            // are filled.
            super.onBind(item, clickListener);
            title.setText(item.getTitle());
            // The item's icon is treated as a drawable resource id, resolved with the cell's own
            // context.
            image.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), item.getIcon()));
        }
    }

}
