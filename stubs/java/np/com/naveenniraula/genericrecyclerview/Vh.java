// Stand-in for the genericrecyclerview library: a view holder that binds one model and reports row clicks.
package np.com.naveenniraula.genericrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;

public abstract class Vh<M extends RecyclerModel, L extends RecyclerItemClickListener> extends RecyclerView.ViewHolder {

    public Vh(View itemView) {
        super(itemView);
    }

    public void onBind(M model, L listener) {
        itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClicked(getAdapterPosition()));
    }
}
