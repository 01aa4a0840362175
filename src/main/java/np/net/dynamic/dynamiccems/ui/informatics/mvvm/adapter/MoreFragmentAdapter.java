/*
 * Renders a menu of entries, each a title and an image resource, in item_more rows. The adapter
 * owns a single list, which setDataList refills in place. Each row reports a tap only as a
 * position through MoreItemClickListener, so the caller resolves the entry with getItemAt.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.MoreModel;

public class MoreFragmentAdapter extends RecyclerView.Adapter<MoreFragmentAdapter.Vh> {

    /**
     * Created empty here and never reassigned. getItemCount is 0 before the first setDataList, and
     * getDataList always returns this same live list.
     */
    private List<MoreModel> dataList = new ArrayList<>();
    private MoreItemClickListener moreItemClickListener;

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        MoreModel model = dataList.get(position);

        // The holder copies whatever listener is current at bind time. setMoreItemClickListener
        // must be called before rows are bound for taps to reach it.
        holder.setMoreItemClickListener(moreItemClickListener);
        holder.title.setText(model.getTitle());
        holder.image.setImageResource(model.getImageResource());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setMoreItemClickListener(MoreItemClickListener moreItemClickListener) {
        this.moreItemClickListener = moreItemClickListener;
    }

    public List<MoreModel> getDataList() {
        return dataList;
    }

    /**
     * The elements are copied into the owned list, so later changes to the argument list do not
     * appear here.
     */
    public void setDataList(List<MoreModel> list) {
        this.dataList.clear();
        notifyDataSetChanged();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public MoreModel getItemAt(int position) {
        return dataList.get(position);
    }

    public interface MoreItemClickListener {
        void onMoreItemClick(int position);
    }

    static class Vh extends RecyclerView.ViewHolder {

        ConstraintLayout root;
        TextView title;
        ImageView image;
        private MoreItemClickListener moreItemClickListener;

        public Vh(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.imRoot);
            title = itemView.findViewById(R.id.imTitle);
            image = itemView.findViewById(R.id.imImage);
            // Set once per holder. getAdapterPosition resolves the row at tap time, so a recycled
            // holder reports the position it currently shows.
            root.setOnClickListener(v -> {
                moreItemClickListener.onMoreItemClick(getAdapterPosition());
            });
        }

        void setMoreItemClickListener(MoreItemClickListener moreItemClickListener) {
            this.moreItemClickListener = moreItemClickListener;
        }
    }
}
