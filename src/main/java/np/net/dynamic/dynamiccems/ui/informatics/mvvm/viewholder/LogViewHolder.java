/*
 * Holds one timeline log row with its heading, date-time text and card. It also sets up the row's
 * TimelineView from the line type given to the constructor.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.utils.timelineView.TimelineView;

public class LogViewHolder extends RecyclerView.ViewHolder {
    public TextView lfTxtheading;
    public CardView lfCardView;
    public TextView lfDateTimw;
    public LogViewHolder(View itemView, int lineType) {
        super(itemView);

        lfTxtheading = itemView.findViewById(R.id.lf_txtheading);
        lfDateTimw= itemView.findViewById(R.id.lf_date_timw);
        lfCardView= itemView.findViewById(R.id.lf_cardView);
        // The TimelineView is not kept in a field, so its line type is fixed here and nothing in
        // this class changes it later.
        TimelineView timelineView=itemView.findViewById(R.id.timeline);
        timelineView.initLine(lineType);


    }
}
