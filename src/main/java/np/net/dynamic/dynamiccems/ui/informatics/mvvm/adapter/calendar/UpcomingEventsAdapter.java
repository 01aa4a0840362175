/*
 * Shows each event bean as a row of item_upcoming_event. The title goes in one text view, and
 * another shows a "From : ... - To: ..." range that DateHelper.humanReadableDate builds from the
 * start and end dates. Holiday rows get red text and other rows black. A non-empty colour code
 * from the bean then paints the title view's background and turns its text white. The list is held
 * by reference, and its size is the item count.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.EventModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.UpcomingEventsViewHolder;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DateTime;
import np.net.dynamic.dynamiccems.utils.DateHelper;

public class UpcomingEventsAdapter extends RecyclerView.Adapter<UpcomingEventsViewHolder> {

    private List<EventModel.DataBean> eventmodel;
    private Context context;

    public UpcomingEventsAdapter(List<EventModel.DataBean> eventmodel) {
        this.eventmodel = eventmodel;
    }

    @Override
    public UpcomingEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming_event, parent, false);
        // Kept for the colour lookups in onBindViewHolder, which only runs after a holder has been
        // created here.
        context=parent.getContext();
        return new UpcomingEventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UpcomingEventsViewHolder holder, int position) {
        EventModel.DataBean item = eventmodel.get(position);
        // Both branches set colours because holders are recycled. Without the else branch, a red
        // holiday colour would stay on the next non-holiday item bound to the same views.
        if (item.isIsHoliday()){
            holder.detail.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.date.setTextColor(context.getResources().getColor(R.color.colorRed));
        }else{
            holder.detail.setTextColor(context.getResources().getColor(R.color.colorBlack));
            holder.date.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        // Runs after the holiday colouring, so a non-empty colour code replaces the red or black
        // title text with white. A null or empty code keeps the text colour set above.
        setColor(holder.detail, item.getColorCode());
        holder.detail.setText(item.getTitle());
        String date = "From : " + DateHelper.humanReadableDate(item.getStartDate()) + " - To: " +
                        DateHelper.humanReadableDate(item.getEndDate());
        holder.date.setText(date);

    }

    /**
     * Null or empty colour clears the view's background. Any other value must be a format
     * Color.parseColor accepts, such as "#FF0000" or "red", or it throws IllegalArgumentException.
     */
    private void setColor(TextView hd, String color) {
        if (hd == null)
            return;
        if (color == null || color.isEmpty()) {
            hd.setBackground(null);
            return;
        }
        hd.setBackgroundColor(Color.parseColor(color));
        hd.setTextColor(Color.WHITE);
    }

    /**
     * Splits on "-" and runs each of the first three parts through DateTime.englishToUnicode, then
     * rejoins them with "-". Input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and any parts after the third are dropped.
     */
    private String convertToNepali(String sDate) {
        String[] real = sDate.split("-");
        return DateTime.englishToUnicode(real[0]) + "-" + DateTime.englishToUnicode(real[1]) + "-" + DateTime.englishToUnicode(real[2]);
    }

    @Override
    public int getItemCount() {
        return eventmodel.size();
    }
}
