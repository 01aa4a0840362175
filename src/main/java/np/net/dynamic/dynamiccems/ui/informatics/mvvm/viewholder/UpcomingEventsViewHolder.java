/*
 * Holds one upcoming event row and caches its date and detail text views, found by the iueDate and
 * iueDetail ids, once at construction.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class UpcomingEventsViewHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView detail;

    public UpcomingEventsViewHolder(View itemView) {

        super(itemView);
        detail = itemView.findViewById(R.id.iueDetail);
        date = itemView.findViewById(R.id.iueDate);
    }
}
