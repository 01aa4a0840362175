/*
 * Binds each ServiceModel in the supplied list to an inflated single_academic_service card. The
 * headline and preamble go into two text views, Glide loads the image path, and a tap on the card
 * passes the headline, image path and content path to the ClickListener. The adapter keeps the
 * caller's list by reference, so the caller must notify the adapter after changing that list.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ServiceModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.ServiceViewHolder;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> {

    private final List<ServiceModel> serviceModelList;

    private ClickListener clickListener;
    private Context context;

    public ServiceAdapter(List<ServiceModel> serviceModelList, ClickListener clickListener) {
        this.serviceModelList = serviceModelList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored so onBindViewHolder can hand it to Glide. RecyclerView always creates a holder
        // before binding it, so the field is set by then.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.single_academic_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        ServiceModel model = serviceModelList.get(position);

        holder.singleItemServiceTxtTitle.setText(model.getHeadline());
        holder.singleItemServiceTxtsummary.setText(model.getPreamble());

        // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk, so
        // rebinding the same path avoids a new download.
        Glide.with(context)
                .load(model.getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.singleItemServiceImageView);

        // The listener is replaced on every bind, so a recycled card always reports the item now
        // at its position. clickListener must be non-null when a card is tapped.
        holder.singleItemServiceCardView.setOnClickListener(view -> clickListener.callBack(
                model.getHeadline(),
                model.getImagePath(),
                model.getContentPath()
        ));

    }

    @Override
    public int getItemCount() {
        return serviceModelList.size();
    }

    public interface ClickListener {
        void callBack(String title, String imagePath, String contentPath);
    }
}
