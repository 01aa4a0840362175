/*
 * Holds one notice row. The constructor looks up the title, date and description text views, an
 * image view and the enclosing CardView once and keeps them in public fields for binding code.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class NoticeViewHolder extends RecyclerView.ViewHolder {
    public TextView singleItemNoticeTxtTitle;
    public ImageView singleItemNoticeImageView;
    public TextView singleItemNoticeTxtDate;
    public TextView singleItemNoticeTxtDescription;
    public CardView singleItemNoticeCardView;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        // These ids have a double underscore after single_item. A layout that used
        // single_item_notice ids instead would leave these fields null.
        singleItemNoticeTxtTitle=itemView.findViewById(R.id.single_item__notice_txtTitle);
        singleItemNoticeImageView=itemView.findViewById(R.id.single_item__notice_imageView);
        singleItemNoticeTxtDate=itemView.findViewById(R.id.single_item__notice_txtDate);
        singleItemNoticeTxtDescription=itemView.findViewById(R.id.single_item__notice_txtDescription);
        singleItemNoticeCardView=itemView.findViewById(R.id.single_item__notice_cardView);


    }
}
