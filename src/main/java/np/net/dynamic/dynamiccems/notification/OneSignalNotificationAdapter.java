/*
 * Shows notification log entries in a RecyclerView, one item_notification row per entry with
 * heading, formatted date and content. The list only grows: addData appends and redraws
 * everything, so passing the same list twice shows each entry twice.
 */
package np.net.dynamic.dynamiccems.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.utils.DateHelper;

public class OneSignalNotificationAdapter extends RecyclerView.Adapter<OneSignalNotificationAdapter.Vh> {

    /**
     * Starts empty, so no rows appear until addData is called; entries are appended and never
     * removed.
     */
    private List<NotificationLogResponse> dataSet = new ArrayList<>();

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new Vh(rootView);
    }

    @Override
    public void onBindViewHolder(Vh holder, int position) {
        holder.heading.setText(dataSet.get(position).getHeading());
        // The raw LogDateTime text is converted by DateHelper before it is displayed.
        holder.date.setText(DateHelper.humanReadableDate(dataSet.get(position).getLogDateTime()));
        holder.content.setText(dataSet.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void addData(List<NotificationLogResponse> notifications) {
        dataSet.addAll(notifications);
        // Redraws every row rather than only the newly inserted range.
        notifyDataSetChanged();
    }

    static class Vh extends RecyclerView.ViewHolder {

        private TextView heading, date, content;

        Vh(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.inHeading);
            content = itemView.findViewById(R.id.inContent);
            date = itemView.findViewById(R.id.inDate);
        }
    }
}
