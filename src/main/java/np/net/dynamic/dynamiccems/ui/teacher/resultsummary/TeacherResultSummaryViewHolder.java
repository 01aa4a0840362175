/*
 * Binds one summary row's views and reports taps on the row's card as an adapter position through
 * a listener that the owner sets.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class TeacherResultSummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnSummaryClickListener onSummaryClickListener;

    public TextView ftrsName,ftrsRollNumberTitle,ftrsRollNumber;
    public ImageView ftrsMoreInfo;
    public CardView ftrsCardView;


    public TeacherResultSummaryViewHolder(@NonNull View itemView) {
        super(itemView);
        ftrsName = itemView.findViewById(R.id.ftrs_name);
        ftrsRollNumberTitle= itemView.findViewById(R.id.ftrs_rollNumber_title);
        ftrsRollNumber= itemView.findViewById(R.id.ftrs_rollNumber);
        ftrsMoreInfo= itemView.findViewById(R.id.ftrs_moreInfo);
        ftrsCardView= itemView.findViewById(R.id.ftrs_cardView);
        // Only the card is clickable, so taps on the surrounding item view are not reported.
        ftrsCardView.setOnClickListener(this);
    }

    /**
     * With no listener set, the tap is ignored. getAdapterPosition can return NO_POSITION while
     * the item is being removed or laid out, and the fragment's listener checks for that.
     */
    @Override
    public void onClick(View v) {
        if(onSummaryClickListener!=null){
            onSummaryClickListener.onSummaryClick(getAdapterPosition());
        }
    }
    public void setOnSummaryClickListener(OnSummaryClickListener onSummaryClickListener){
        this.onSummaryClickListener=onSummaryClickListener;
    }

    public interface OnSummaryClickListener{
        void onSummaryClick(int position);
    }
}
