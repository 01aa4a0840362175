/*
 * Shows one student's result rows in a RecyclerView, one row per subject. A single flag shared by
 * every row decides whether the full-mark, pass-mark and obtained-mark columns or the grade and
 * grade-point columns are visible. The first item is styled as a header in the primary colour.
 * Other rows get back the colours their layout was inflated with, which are captured when a holder
 * is created. Changing the flag through setMarksShown or toggleMarksShown rebinds every row. An
 * obtained mark containing '*' is shown without it and in red.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary.singlestudentresult;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;

public class SingleStudentResultAdapter extends RecyclerView.Adapter<SingleStudentResultViewHolder> {

    private static final String TAG = "TeacherProfileProfileAd";

    private final Context context;
    private final List<SingleStudentResultModel> list;
    /**
     * Starts true, so a new adapter shows the marks columns until setMarksShown(false) or
     * toggleMarksShown runs.
     */
    private boolean isMarksShown = true;

    /**
     * Text colours read from a freshly inflated row before any bind changes them. changeTextColor
     * puts them back on non-header rows, so a holder recycled from the header does not keep the
     * primary colour. Each new holder overwrites these fields, always with values from the same
     * layout.
     */
    private ColorStateList defaultSubjectColor;
    private ColorStateList defaultFmColor;
    private ColorStateList defaultPmColor;
    private ColorStateList defaultMarksColor;
    private ColorStateList defaultGradeColor;
    private ColorStateList defaultPointColor;

    public SingleStudentResultAdapter(Context context, List<SingleStudentResultModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SingleStudentResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.single_item_single__student__result,
                parent, false);
        SingleStudentResultViewHolder holder = new SingleStudentResultViewHolder(view);
        defaultSubjectColor = holder.studentResultSubject.getTextColors();
        defaultFmColor = holder.studentResultFm.getTextColors();
        defaultPmColor = holder.studentResultPm.getTextColors();
        defaultMarksColor = holder.studentResultMarks.getTextColors();
        defaultGradeColor = holder.studentResultGrade.getTextColors();
        defaultPointColor = holder.studentResultPoint.getTextColors();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SingleStudentResultViewHolder holder, int position) {
        SingleStudentResultModel singleStudentResultModel = list.get(position);

        // Colours are reset before anything else so that a red colour set below for a starred mark
        // does not linger when this holder is reused for another row.
        changeTextColor(holder,position);

        holder.studentResultSubject.setText(String.valueOf(singleStudentResultModel.getSubjectName()));

        // Only one column set is visible at a time; the other is GONE rather than invisible, so it
        // takes no space in the row.
        if (isMarksShown){
            holder.studentResultFm.setText(String.valueOf(singleStudentResultModel.getFM()));
            holder.studentResultPm.setText(String.valueOf(singleStudentResultModel.getPM()));
            holder.studentResultMarks.setText(String.valueOf(singleStudentResultModel.getObtainMark()));

            hide(holder.studentResultGrade);
            hide(holder.studentResultPoint);

            show(holder.studentResultFm);
            show(holder.studentResultPm);
            show(holder.studentResultMarks);
        }
        else {

            // A null grade shows as a dash, while String.valueOf on a null point prints the text
            // null.
            holder.studentResultGrade.setText(singleStudentResultModel.getObtainGrade() == null ?
                    "-"
                    : singleStudentResultModel.getObtainGrade());
            holder.studentResultPoint.setText(String.valueOf(singleStudentResultModel.getGradePoint()));

            show(holder.studentResultGrade);
            show(holder.studentResultPoint);

            hide(holder.studentResultFm);
            hide(holder.studentResultPm);
            hide(holder.studentResultMarks);
        }

        // A '*' in the obtained mark is stripped and the mark is shown in red
        for (int i = 0; i < singleStudentResultModel.getObtainMark().length(); i++) {
            char ch = singleStudentResultModel.getObtainMark().charAt(i);

                if (ch == '*') {
                    // Each pass copies the original mark and deletes only the character at i, so
                    // 45* becomes 45 in red. This text is set even while the marks column is
                    // hidden in grade mode.
                    StringBuilder newStr = new StringBuilder(singleStudentResultModel.getObtainMark());
                    newStr.deleteCharAt(i);
                holder.studentResultMarks.setText(newStr.toString());
                holder.studentResultMarks.setTextColor(context.getResources().getColor(R.color.colorRed));
                }
        }
    }

    private void show(View view){
        view.setVisibility(View.VISIBLE);
    }

    private void hide(View view){
        view.setVisibility(View.GONE);
    }

    /**
     * Flips between the two column sets and rebinds every row, the header included.
     */
    public void toggleMarksShown(){
        isMarksShown = !isMarksShown;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag and rebinds all rows even when the value has not changed. The fragment calls
     * this from its radio group and from its marking-type setup.
     */
    public void setMarksShown(boolean marksShown){
        isMarksShown = marksShown;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the header row too, because the fragment keeps it in the same list at index 0.
        return list.size();
    }

    /**
     * Colours every column of position 0, the header row, with the primary colour, and restores
     * the layout colours on every other row.
     */
    private void changeTextColor(@NonNull SingleStudentResultViewHolder holder,int position){
        if (position == 0) {

            holder.studentResultSubject.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.studentResultFm.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.studentResultPm.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.studentResultMarks.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.studentResultGrade.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.studentResultPoint.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        } else {
            holder.studentResultSubject.setTextColor(defaultSubjectColor);
            holder.studentResultFm.setTextColor(defaultFmColor);
            holder.studentResultPm.setTextColor(defaultPmColor);
            holder.studentResultMarks.setTextColor(defaultMarksColor);
            holder.studentResultGrade.setTextColor(defaultGradeColor);
            holder.studentResultPoint.setTextColor(defaultPointColor);
        }
    }
}
