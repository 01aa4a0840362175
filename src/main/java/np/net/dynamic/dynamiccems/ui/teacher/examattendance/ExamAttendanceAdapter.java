package np.net.dynamic.dynamiccems.ui.teacher.examattendance;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.remarks.RemarksFragment;

/**
 * RecyclerView adapter for exam attendance rows. getStudentList() returns the same list these rows
 * edit, so callers reading it see the choices made in the rows.
 */
public class ExamAttendanceAdapter extends RecyclerView.Adapter<ExamAttendanceViewHolder> {

    private List<ReturnStudentListForExamAttendanceModel> serviceModelList = new ArrayList<>();

    /**
     * Called when RecyclerView needs a new {@link ExamAttendanceViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ExamAttendanceViewHolder, int)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ExamAttendanceViewHolder, int)
     */
    @NonNull
    @Override
    public ExamAttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.single_item_exam_attendance, parent, false);

        return new ExamAttendanceViewHolder(root);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ExamAttendanceViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ExamAttendanceViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull ExamAttendanceViewHolder holder, int position) {

        final ReturnStudentListForExamAttendanceModel model = serviceModelList.get(position);

        // A null entry returns early, so the holder keeps the text and listeners from the last row
        // bound to it.
        if (model == null) {
            return;
        }

        holder.sieaSymbolNumber.setText(String.valueOf(model.getSymbolNo()));
        holder.singleItemExamAttendanceActionsRollNumber.setText(String.valueOf(model.getRollNo()));
        holder.singleItemExamAttendanceStudentName.setText(model.getName());

        // The holder reports which action card was tapped. The label is mapped to its id (e.g.
        // "ABSENT" -> 2), and that id is stored on the model itself.
        holder.setOnActionClickListener((paperType, itemPosition) -> {

            ReturnStudentListForExamAttendanceModel m = serviceModelList.get(itemPosition);
            m.setAttendanceType(ExamAttendanceAdapter.this.paperTypeToPaperId(paperType));

            serviceModelList.set(itemPosition, m);
            // Make sure to update the card view
            notifyItemChanged(position);

        });

        // The highlight follows the stored id mapped back to a label. An id outside 1..4 maps to
        // "", so no card is highlighted.
        String s = this.paperIdToPaperType(serviceModelList.get(position).getAttendanceType());
        toggleHighlightedAction(s, holder);

        holder.singleItemExamAttendanceRoot.setOnClickListener(view -> {

            FragmentManager fm = ((AppCompatActivity) view.getContext()).getSupportFragmentManager();
            RemarksFragment remarksFragment = new RemarksFragment();

            // Remarks are passed only when present. Otherwise the fragment gets no arguments
            // bundle at all.
            if (model.getRemarks() != null) {

                Bundle b = new Bundle();
                b.putString("remarks_text", model.getRemarks());
                remarksFragment.setArguments(b);
            }

            remarksFragment.show(fm, "remarks");
            // The typed remarks are written into the model captured for this row.
            remarksFragment.setOnRemarksInputCompleteListener(remarks -> {

                model.setRemarks(remarks);
                serviceModelList.set(position, model);
                notifyItemChanged(position);

            });
        });
    }

    /**
     * Replaces the rows. The list object stays the same while the caller's entries are copied in,
     * so later changes to the caller's list do not reach the adapter.
     */
    public void addStudents(List<ReturnStudentListForExamAttendanceModel> list) {

        this.serviceModelList.clear();
        notifyDataSetChanged();

        this.serviceModelList.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        Log.i("BQ7CH72", "Size of items :: " + serviceModelList.size());
        return serviceModelList.size();
    }

    /**
     * Maps action labels to ids: PRESENT 1, ABSENT 2, Both 3, Grading 4. Matching is exact and
     * case-sensitive, and any other label gives -1. A null label throws NullPointerException in
     * the String switch.
     */
    private int paperTypeToPaperId(String paperType) {

        int paperId = -1;

        switch (paperType) {
            case "PRESENT":
                paperId = 1;
                break;
            case "ABSENT":
                paperId = 2;
                break;
            case "Both":
                paperId = 3;
                break;
            case "Grading":
                paperId = 4;
                break;

        }

        return paperId;

    }

    /**
     * Inverse of paperTypeToPaperId. Unknown ids give an empty string.
     */
    private String paperIdToPaperType(int paperId) {

        String paperType = "";

        switch (paperId) {
            case 1:
                paperType = "PRESENT";
                break;
            case 2:
                paperType = "ABSENT";
                break;
            case 3:
                paperType = "Both";
                break;
            case 4:
                paperType = "Grading";
                break;
        }

        return paperType;

    }

    /**
     * Returns the backing list, not a copy. Edits made through it are not followed by any notify
     * call.
     */
    public List<ReturnStudentListForExamAttendanceModel> getStudentList() {
        return serviceModelList;
    }

    /**
     * Colours the card whose key equals key (ignoring case) as selected and resets every other
     * card. That way a recycled holder never keeps an old highlight. Each card's first child must
     * be a TextView, or the cast fails.
     */
    private void toggleHighlightedAction(String key, ExamAttendanceViewHolder item) {

        HashMap<String, CardView> m = item.getActionView();


        Iterator it = m.entrySet().iterator();
        String itKey;
        while (it.hasNext()) {

            Map.Entry pair = (Map.Entry) it.next();
            itKey = (String) pair.getKey();

            CardView itView = m.get(pair.getKey());

            if (key.equalsIgnoreCase(itKey)) {

                itView.setBackgroundColor(item.sieaSymbolNumber.getResources().getColor(R.color.colorPrimaryDark));
                TextView text = (TextView) itView.getChildAt(0);
                text.setTextColor(item.sieaSymbolNumber.getResources().getColor(R.color.colorWhite));

            } else {

                itView.setBackgroundColor(item.sieaSymbolNumber.getResources().getColor(R.color.colorWhite));
                TextView t1 = (TextView) itView.getChildAt(0);
                t1.setTextColor(item.sieaSymbolNumber.getResources().getColor(R.color.colorPrimaryDark));

            }

        }

    }

    /**
     * Sets one status id on every row and redraws each row. The id is not checked against 1..4.
     */
    public void bulkStudentStatusChange(int statusId) {

        for (int index = 0, size = serviceModelList.size(); index < size; index++) {

            serviceModelList.get(index)
                    .setAttendanceType(statusId);
            notifyItemChanged(index);

        }

    }

    /**
     * Empties the shared list, so references obtained from getStudentList() see it empty too.
     */
    public void clearAll() {
        this.serviceModelList.clear();
        this.notifyDataSetChanged();
    }

}
