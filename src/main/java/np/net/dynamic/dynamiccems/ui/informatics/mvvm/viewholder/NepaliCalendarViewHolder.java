/*
 * Holds one calendar cell: the sicdRoot ConstraintLayout and two day text views, one named for the
 * English day. All three are looked up once in the constructor and exposed as public fields for
 * binding code.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class NepaliCalendarViewHolder extends RecyclerView.ViewHolder {
    public TextView singleItemCalendarTxtDay;
    public TextView singleItemCalendarTxtEngDay;
    public ConstraintLayout root;
    public NepaliCalendarViewHolder(View itemView) {
        super(itemView);

        root = itemView.findViewById(R.id.sicdRoot);
        singleItemCalendarTxtDay = itemView.findViewById(R.id.single_item_calendar_txtDay);
        singleItemCalendarTxtEngDay = itemView.findViewById(R.id.single_item_calendar_txtEngDay);
    }
}
