/*
 * Holds the views of one student row and turns taps on its four action cards into OnActionClicked
 * calls that carry an action name and the row's adapter position. The constructor finds each card
 * and registers this holder as its click listener. The name sent is the text of the card's first
 * child, not a key of actionButtonMap. That map lets other code look up the four cards by fixed
 * string keys.
 */
package np.net.dynamic.dynamiccems.ui.teacher.examattendance;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import np.net.dynamic.dynamiccems.R;

public class ExamAttendanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView singleItemExamAttendanceStudentName;
    public TextView singleItemExamAttendanceActionsTxtTheory;
    public TextView singleItemExamAttendanceTxtPractical;
    public TextView singleItemExamAttendanceActionsTxtBoth;
    public TextView singleItemExamAttendanceActionsTxtGrading;
    public TextView singleItemExamAttendanceActionsRollNumber;
    public TextView sieaSymbolNumber;
    public CardView singleItemExamAttendanceRoot;
    /**
     * Null until setOnActionClickListener is called, and taps before then are ignored.
     */
    public OnActionClickListener onActionClickListener;
    /**
     * Filled once in the constructor with four entries. getActionView returns this same map
     * object, not a copy.
     */
    public HashMap<String, CardView> actionButtonMap;

    private CardView cardTheory, cardPractical, cardBoth, cardGrading;

    public ExamAttendanceViewHolder(View itemView) {
        super(itemView);
        singleItemExamAttendanceStudentName = itemView.findViewById(R.id.hcs_student_name);

        singleItemExamAttendanceActionsTxtTheory = itemView.findViewById(R.id.sieaTheory);
        singleItemExamAttendanceTxtPractical = itemView.findViewById(R.id.sieaPractical);
        singleItemExamAttendanceActionsTxtBoth = itemView.findViewById(R.id.sieaBoth);
        singleItemExamAttendanceActionsTxtGrading = itemView.findViewById(R.id.sieaGrading);
        singleItemExamAttendanceActionsRollNumber = itemView.findViewById(R.id.hcs_rollNumber);
        sieaSymbolNumber = itemView.findViewById(R.id.siea_symbolNumber);

        singleItemExamAttendanceRoot = itemView.findViewById(R.id.single_item_exam_attendance_root);

        cardTheory = itemView.findViewById(R.id.sieaTheoryCard);
        cardTheory.setOnClickListener(this);
        cardPractical = itemView.findViewById(R.id.sieaPracticalCard);
        cardPractical.setOnClickListener(this);
        cardBoth = itemView.findViewById(R.id.sieaBothCard);
        cardBoth.setOnClickListener(this);
        cardGrading = itemView.findViewById(R.id.sieaGradingCard);
        cardGrading.setOnClickListener(this);

        actionButtonMap = new HashMap<>();
        // Must run after the four cards are found, or the map would hold nulls.
        mapActionButtons();

    }

    private void mapActionButtons() {
        actionButtonMap.put("PRESENT", cardTheory);
        actionButtonMap.put("ABSENT",  cardPractical);
        actionButtonMap.put("Both", cardBoth);
        actionButtonMap.put("Grading" , cardGrading);
    }

    @Override
    public void onClick(View v) {
        // The action name is taken from the text of the card's first child
        if (onActionClickListener != null && v instanceof CardView){
            CardView cardView = (CardView)v;
            // A card whose first child is not a TextView sends nothing. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) while the row's item is being removed, and the
            // listener receives that -1 as is.
            if (cardView.getChildAt(0) instanceof TextView){
                onActionClickListener.OnActionClicked(((TextView)cardView.getChildAt(0)).getText().toString(), getAdapterPosition());
            }
        }

    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public HashMap<String, CardView> getActionView(){
        return actionButtonMap;
    }

    public interface OnActionClickListener{
        void OnActionClicked(String actionName, int position);
    }
}
