/*
 * Lists news items as rows showing the headline, the date from getStartPublishBS and the preamble.
 * A tap forwards the headline, image path, that date and the content path as plain strings to the
 * ClickListener given at construction.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.NoticeModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.NewsViewHolder;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    private static final String TAG = "NewsAdapter";

    private List<NoticeModel> newsModelList;
    private ClickListener clickListener;

    /**
     * A null list is replaced by a new empty one, so getItemCount returns 0 instead of failing. A
     * non-null list is kept by reference.
     */
    public NewsAdapter(List<NoticeModel> newsModelList, ClickListener clickListener) {

        if (newsModelList == null) {
            this.newsModelList = new ArrayList<>();
        } else {
            this.newsModelList = newsModelList;
        }

        this.clickListener = clickListener;

    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        final NoticeModel newsModel = newsModelList.get(position);
        holder.fragmentNewsTxtTitle.setText(newsModel.getHeadline());
        holder.fragmentNewsTxtDate.setText(newsModel.getStartPublishBS());
        holder.fragmentNewsTxtDescription.setText(newsModel.getPreamble());

        // The arguments match by order, so getContentPath fills the parameter named description.
        // getPreamble is only shown in the row and is not sent to the listener.
        holder.fragmentNewsLinearLayout.setOnClickListener(view ->
                clickListener.callBack(newsModel.getHeadline(),
                        newsModel.getImagePath(),
                        newsModel.getStartPublishBS(),
                        newsModel.getContentPath()));
    }

    @Override
    public int getItemCount() {
        return newsModelList.size();
    }


    public interface ClickListener {
        void callBack(String title, String imagePath, String date, String description);
    }
}
