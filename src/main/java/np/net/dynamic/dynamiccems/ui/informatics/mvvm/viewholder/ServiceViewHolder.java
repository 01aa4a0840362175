/*
 * Holds one service row, caching its title and summary text views, its image view and the
 * enclosing CardView at construction.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class ServiceViewHolder extends RecyclerView.ViewHolder {
    public TextView singleItemServiceTxtTitle;
    public ImageView singleItemServiceImageView;
    public TextView singleItemServiceTxtsummary;
    public CardView singleItemServiceCardView;
    public ServiceViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null when the inflated layout lacks that id. The field then stays
        // null for the holder's whole life, since nothing reassigns it.
        singleItemServiceTxtTitle=itemView.findViewById(R.id.single_item_service_txtTitle);
       singleItemServiceImageView=itemView.findViewById(R.id.single_item_service_imageView);
       singleItemServiceTxtsummary=itemView.findViewById(R.id.single_item_service_txtsummary);
       singleItemServiceCardView=itemView.findViewById(R.id.single_item_service_cardView);



    }
}
