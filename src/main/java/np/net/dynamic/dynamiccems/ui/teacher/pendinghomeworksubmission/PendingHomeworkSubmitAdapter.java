/*
 * Shows one row per student for a homework, with the student name, father name, roll number and a
 * checkbox that is ticked exactly when the row's submission date is non-empty. The rows live in
 * dataSet, which the add and replace methods change while sending the matching RecyclerView
 * notifications. Ticking the box opens an AttendanceTypeDialog, whose chosen type goes to
 * OnItemClick.onItemClicked along with the position. Unticking calls onItemCancel, and tapping
 * elsewhere in the row calls OnStudentSelected. The caller records the outcome through
 * setSubmissionDate, clearSubmission or setRemarks, and each of these rebinds the row so the
 * checkbox follows the data.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworksubmission;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.utils.AttendanceTypeDialog;

@SuppressWarnings("unused")
public class PendingHomeworkSubmitAdapter extends RecyclerView.Adapter<PendingHomeworkSubmitAdapter.Vh> {
    /**
     * getDataSet hands out this same list, so changes made through it send no notifications.
     */
    private List<PendingHomeworkSubmissionResponse> dataSet = new ArrayList<>();
    private OnItemClick onItemClickListener;
    private OnStudentSelected onStudentSelected;
    /**
     * Shared by all holders and replaced on every tick. It holds only the callback of the most
     * recently opened dialog.
     */
    private AttendanceTypeDialog.setSummitType summitType;

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_homework_submission, parent, false);
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        PendingHomeworkSubmissionResponse response = dataSet.get(position);
        holder.fathersName.setText(response.getFatherName());
        holder.studentsName.setText(response.getName());
        holder.rollNumber.setText(String.valueOf(response.getRollNo()));
        // Both branches are needed because a holder's checkbox can carry state from an earlier
        // bind. It follows only the data, so a tick that was never saved disappears on the next
        // rebind.
        if (response.getSubmissionDate() == null || response.getSubmissionDate().isEmpty()) {
            holder.toggle.setChecked(false);
        } else {
            holder.toggle.setChecked(true);
        }
        // Listeners are copied into the holder at bind time. A listener set later reaches only
        // rows bound after the change.
        holder.onItemClickListener = onItemClickListener;
        holder.onStudentSelected = onStudentSelected;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnStudentSelected(OnStudentSelected onStudentSelected) {
        this.onStudentSelected = onStudentSelected;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so an item's id changes whenever rows are inserted or
        // removed in front of it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so a holder is reused only at its own position
        // and each new position inflates a fresh layout.
        return position;
    }

    public void addData(PendingHomeworkSubmissionResponse response) {
        dataSet.add(response);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void addDataBulk(List<PendingHomeworkSubmissionResponse> responses) {
        dataSet.addAll(responses);
        // The start index is the new size minus the added count. For example, 5 rows plus 3 new
        // ones gives a size of 8 and a range starting at 5 with a count of 3.
        notifyItemRangeInserted(dataSet.size() - responses.size(), responses.size());
    }

    public void addNewBulk(List<PendingHomeworkSubmissionResponse> responses) {
        // The size must be captured before clear() resets it to 0. For example, 4 old rows and 6
        // new ones produce a removal of 0..4 followed by an insertion of 0..6.
        int size = dataSet.size();
        dataSet.clear();
        notifyItemRangeRemoved(0, size);
        dataSet.addAll(responses);
        notifyItemRangeInserted(0, responses.size());
    }

    public List<PendingHomeworkSubmissionResponse> getDataSet() {
        return dataSet;
    }

    public String getRemarks(int position) {
        return dataSet.get(position).getReamrks();
    }

    public void setSubmissionDate(String summitDate, int position, int summitType) {
        // Ignores -1, the value getAdapterPosition returns for an unbound holder. Any other
        // out-of-range index throws.
        if (position < 0) return;
        PendingHomeworkSubmissionResponse response = dataSet.get(position);
        response.setSubmissionDate(summitDate);
        response.setSummitType(String.valueOf(summitType));
        // The object was already changed in place, so set() puts back the same reference. The
        // notifyItemChanged call is what rebinds the row.
        dataSet.set(position, response);
        notifyItemChanged(position);
    }

    /**
     * Unlike setSubmissionDate, this has no guard against a negative position, so -1 throws.
     */
    public void setRemarks(String remarks, int position) {
        PendingHomeworkSubmissionResponse response = dataSet.get(position);
        response.setReamrks(remarks);
        dataSet.set(position, response);
        notifyItemChanged(position);
    }

    public PendingHomeworkSubmissionResponse getItem(int position) {
        return dataSet.get(position);
    }

    public void clearSubmission(int position) {
        PendingHomeworkSubmissionResponse response = dataSet.get(position);
        response.setSubmissionDate("");
        dataSet.set(position, response);
        notifyItemChanged(position);
    }

    public interface OnItemClick {
        void onItemClicked(int position, int summitType);

        void onItemCancel(int position);
    }

    public interface OnStudentSelected {
        void onItemClicked(int position);
    }

    class Vh extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout root;
        TextView studentsName, fathersName, rollNumber;
        CheckBox toggle;
        OnItemClick onItemClickListener;
        OnStudentSelected onStudentSelected;

        Vh(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.iphsRoot);
            studentsName = itemView.findViewById(R.id.iphsStudentName);
            fathersName = itemView.findViewById(R.id.iphsFathersName);
            rollNumber = itemView.findViewById(R.id.iphsRollNumber);
            toggle = itemView.findViewById(R.id.iphsHomeworkSubmissionToggle);
            toggle.setOnClickListener(this);
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without an OnItemClick, clicks on the row are ignored as well, even when an
            // OnStudentSelected is set.
            if (onItemClickListener == null) return;
            if (v instanceof CheckBox) {
                // The state is read after the click has already flipped it, so true means the user
                // just ticked the box.
                if (((CheckBox) v).isChecked()) {

                    // The position is looked up only when the dialog reports a type, so it
                    // reflects any rows that shifted in the meantime.
                    summitType = type -> onItemClickListener.onItemClicked(getAdapterPosition(), type);

                    try {
                        // Works only when the row's context is a FragmentActivity. Otherwise the
                        // cast throws, the exception is printed, no dialog appears, and the box
                        // stays ticked until the next rebind.
                        FragmentManager fragmentManager = ((FragmentActivity) toggle.getContext()).getSupportFragmentManager();
                        AttendanceTypeDialog attendanceTypeDialog = AttendanceTypeDialog.newInstance(summitType);
                        attendanceTypeDialog.show(fragmentManager, "dialog");
                        // Prevents the dialog from being dismissed with the back button or by a
                        // touch outside it.
                        attendanceTypeDialog.setCancelable(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only reports the position. Clearing the stored date is left to the listener,
                    // for example through clearSubmission.
                    onItemClickListener.onItemCancel(getAdapterPosition());
                }
            } else if (v instanceof ConstraintLayout) {
                Log.i("BQ7CH72", "Clicked in constraint layout + " + onStudentSelected);
                if (onStudentSelected != null)
                    onStudentSelected.onItemClicked(getAdapterPosition());
            }
        }
    }
}
