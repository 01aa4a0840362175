/*
 * Shows notices as cards with a headline, preamble, publish date and an image loaded with Glide
 * and cached on disk. A tap on a card sends the headline, image path, date, content path and
 * attachment list to the OnNoticeItemClickListener given at construction. The list is kept by
 * reference and read on every bind.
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

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.NoticeModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.NoticeViewHolder;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {

    private static final String TAG = "NoticeAdapter";

    private List<NoticeModel> noticeModelList;
    private OnNoticeItemClickListener clickListener;
    private Context context;

    public NoticeAdapter(List<NoticeModel> noticeModelList,
                         OnNoticeItemClickListener onNoticeItemClickListener) {
        this.noticeModelList = noticeModelList;
        this.clickListener = onNoticeItemClickListener;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured from the parent here so that Glide has a context in onBindViewHolder; the
        // constructor does not take a context.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_notice, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {

        NoticeModel noticeModel = noticeModelList.get(position);
        holder.singleItemNoticeTxtTitle.setText(noticeModel.getHeadline());
        holder.singleItemNoticeTxtDescription.setText(noticeModel.getPreamble());
        holder.singleItemNoticeTxtDate.setText(noticeModel.getStartPublishBS());

        // The load runs on every bind into the same ImageView, so Glide replaces the image a
        // recycled holder showed before with this row's image.
        Glide.with(context)
                .load(noticeModel.getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.singleItemNoticeImageView);

        // As in the news list, getContentPath is passed in the description position, and the
        // result of getAttachmentColl is passed as pdfPathList.
        holder.singleItemNoticeCardView.setOnClickListener(view ->
                clickListener.onNoticeItemClick(noticeModel.getHeadline(),
                        noticeModel.getImagePath(),
                        noticeModel.getStartPublishBS(),
                        noticeModel.getContentPath(),
                        noticeModel.getAttachmentColl()));
    }

    @Override
    public int getItemCount() {
        return noticeModelList.size();
    }

    public interface OnNoticeItemClickListener {
        void onNoticeItemClick(String title, String imagePath, String date, String description,
                               ArrayList<String> pdfPathList);
    }
}
