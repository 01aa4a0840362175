// Stand-in for the genericrecyclerview library: an adapter over a list of models, bound by Vh holders.
package np.com.naveenniraula.genericrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;

public abstract class RecyclerAdapter<M extends RecyclerModel, VH extends Vh<M, RecyclerItemClickListener>> extends RecyclerView.Adapter<VH> {

    private final List<M> items = new ArrayList<>();
    private RecyclerItemClickListener recyclerItemClickListener;

    public View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onBind(items.get(position), recyclerItemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setRecyclerItemClickListener(RecyclerItemClickListener recyclerItemClickListener) {
        this.recyclerItemClickListener = recyclerItemClickListener;
        notifyDataSetChanged();
    }

    public M getItemAt(int position) {
        return items.get(position);
    }

    public void addOne(M item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addMultiple(List<M> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Replaces the shown items with the given ones. */
    public void addNewMultiple(List<M> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
