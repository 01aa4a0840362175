/*
 * Holds one news row. It caches the title, date and description text views and the enclosing
 * LinearLayout at construction, so binding code can use them without new lookups. The ids carry a
 * fragment_news prefix rather than a single_item one.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    public TextView fragmentNewsTxtTitle;
    public TextView fragmentNewsTxtDate;
    public TextView fragmentNewsTxtDescription;
    public LinearLayout fragmentNewsLinearLayout;

    public NewsViewHolder(View itemView) {
        super(itemView);


        fragmentNewsTxtTitle = itemView.findViewById(R.id.fragment_news_txtTitle);
        fragmentNewsTxtDate = itemView.findViewById(R.id.fragment_news_txtDate);
        fragmentNewsTxtDescription = itemView.findViewById(R.id.fragment_news_txtDescription);

        fragmentNewsLinearLayout = itemView.findViewById(R.id.fragment_news_linearLayout);



    }
}
