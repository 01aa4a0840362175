/*
 * Displays pending homework entries in a RecyclerView, one row each with the name from getEmpName
 * and the title. Rows forward taps from their root view through Vh to one OnItemClick listener
 * with the adapter position. Callers map that position back to an entry with getItem. The three
 * add methods change the list and send matching insert or remove notifications instead of a full
 * refresh.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;

public class PendingHomeworkAdapter extends RecyclerView.Adapter<PendingHomeworkAdapter.Vh> {

    /**
     * Owned by the adapter; the add methods copy the given items into it.
     */
    private List<PendingHomeworkResponse> dataSet;
    private OnItemClick onItemClickListener;

    public PendingHomeworkAdapter() {
        dataSet = new ArrayList<>();
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_pending_homework, parent, false);
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(Vh holder, int position) {
        PendingHomeworkResponse response = dataSet.get(position);
        holder.studentName.setText(response.getEmpName());
        holder.title.setText(response.getTitle());
        // The listener is copied into the holder at bind time, so a listener set later reaches a
        // row only after that row is bound again.
        holder.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setOnItemClickListener(OnItemClick listener) {
        onItemClickListener = listener;
    }

    public void addData(PendingHomeworkResponse dataItem) {
        this.dataSet.add(dataItem);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void addDataBulk(List<PendingHomeworkResponse> dataItem) {
        // The inserted range starts at the old size. With 3 rows and 2 new items, rows 3 and 4 are
        // announced.
        int start = this.dataSet.size();
        this.dataSet.addAll(dataItem);
        notifyItemRangeInserted(start, dataItem.size());
    }

    /**
     * Replaces the whole list. With 5 old rows and 2 new ones, rows 0 to 4 are announced as
     * removed and then rows 0 to 1 as inserted.
     */
    public void addNewBulk(List<PendingHomeworkResponse> dataItem) {
        int oldSize = this.dataSet.size();
        this.dataSet.clear();
        notifyItemRangeRemoved(0, oldSize);
        this.dataSet.addAll(dataItem);
        notifyItemRangeInserted(0, dataItem.size());
    }

    public PendingHomeworkResponse getItem(int position) {
        return dataSet.get(position);
    }

    static class Vh extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConstraintLayout root;
        TextView title, studentName;
        OnItemClick onItemClickListener;

        Vh(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.iphRoot);
            title = itemView.findViewById(R.id.iphHomeworkTitle);
            studentName = itemView.findViewById(R.id.iphStudentName);

            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION while the row is being
                // removed or rebound, so listeners must check for it.
                onItemClickListener.onItemClicked(getAdapterPosition());
            }
        }
    }


    public interface OnItemClick {
        void onItemClicked(int position);
    }
}
