/*
 * Lays out log entries as a timeline, each row a card showing a heading and a readable timestamp.
 * The view type of a row is computed from its position and the total count, then passed into
 * LogViewHolder. A tap on a card returns that LogModel to the dataCallBack given at construction.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LogModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.LogViewHolder;
import np.net.dynamic.dynamiccems.ui.informatics.utils.timelineView.TimelineView;
import np.net.dynamic.dynamiccems.utils.DateHelper;

public class LogAdapter extends RecyclerView.Adapter<LogViewHolder> {

    private static final String TAG = "LogAdapter";

    private List<LogModel> serviceModelList;

    private dataCallBack callBack;


    public LogAdapter(List<LogModel> serviceModelList, dataCallBack callback) {
        this.serviceModelList = serviceModelList;
        this.callBack = callback;
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.log_fragment, parent, false);
        return new LogViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends on getItemCount as well as position, so the same position can get a
        // different type after the list size changes. RecyclerView then creates a new holder
        // instead of reusing one of another type.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
        final LogModel serviceModel = serviceModelList.get(position);
        holder.lfTxtheading.setText(serviceModel.getHeading());
        // getLogDateTime is passed through DateHelper.humanReadableDate before it is shown, not
        // displayed raw.
        holder.lfDateTimw.setText(DateHelper.humanReadableDate(serviceModel.getLogDateTime()));

        holder.lfCardView.setOnClickListener(view -> callBack.logList(serviceModel));
    }

    @Override
    public int getItemCount() {
        return serviceModelList.size();
    }


    public interface dataCallBack {
        void logList(LogModel serviceModel);
    }
}
