/*
 * RecyclerView adapter for class-wise exam attendance: each row edits one MergeTwoModel's absent
 * days, present days and remarks against a shared working-days count. setMergeTwoModel sorts rows
 * by numeric roll number and takes working days from the first row; setWorkingDays replaces that
 * count and zeroes every row through reset. Text watchers clamp entries while typing, the row's
 * save button writes them into the model, and onBindViewHolder colors that button by whether
 * absent plus present equals working days. getAllOnlyIfValid and getAllIfAnyOneIsValid gate the
 * list for upload on each model's isReadyForUpload.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.data.MergeTwoModel;

import org.jetbrains.anko.ToastsKt;

import timber.log.Timber;

public class ClassWiseExamAttendanceAdapter extends RecyclerView.Adapter<ClassWiseExamAttendanceViewHolder> {

    private List<MergeTwoModel> mergeTwoModel = new ArrayList<>();
    /**
     * -1 means unknown working days; the watchers then skip clamping, and reset writes "-1" into
     * each row.
     */
    private int workingDays = -1;

    /**
     * 0 marks the colors as not loaded yet; onBindViewHolder resolves them from the first bound
     * view's context.
     */
    private int green = 0;
    private int white = 0;

    public ClassWiseExamAttendanceAdapter() {

    }

    @Deprecated
    public ClassWiseExamAttendanceAdapter(List<MergeTwoModel> mergeTwoModel) {
        // Sorts the caller's list in place; a roll number that is not an integer makes parseInt
        // throw out of the constructor.
        Collections.sort(mergeTwoModel, ( o1, o2) -> {
            return Integer.parseInt(o1.getRollNo()) - Integer.parseInt(o2.getRollNo());
        });

        this.mergeTwoModel.clear();
        this.mergeTwoModel.addAll(mergeTwoModel);

        if (mergeTwoModel.isEmpty()) return;

        try {
            workingDays = Integer.parseInt(mergeTwoModel.get(0).getWorkingDays());
        } catch (Exception e) {
            workingDays = -1;
        }
    }

    public void reset() {
        // Zeroes absent and present days on every row and stamps the current working days,
        // refreshing each row separately.
        for (int i = 0; i < mergeTwoModel.size(); ++i) {
            MergeTwoModel model = mergeTwoModel.get(i);
            model.setAbsentDays("0");
            model.setPresentDays("0");
            model.setWorkingDays(String.valueOf(workingDays));

            mergeTwoModel.set(i, model);
            notifyItemChanged(i);
        }
    }

    private void setText(TextInputLayout view, String value) {
        EditText editText = view.getEditText();
        if (editText == null) return;

        editText.setText(value);
    }

    public boolean isEmpty() {
        return this.mergeTwoModel.isEmpty();
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public List<MergeTwoModel> mergeTwoModelList() {
        return mergeTwoModel;
    }

    public List<MergeTwoModel> getAllOnlyIfValid() {
        boolean readyForUpload = true;
        // AND across all rows: one row not ready makes the result an empty new list, while an
        // empty adapter returns its own empty list.
        for (MergeTwoModel model: mergeTwoModel) readyForUpload &= model.isReadyForUpload();

        // Returns the adapter's live list, not a copy, so changes made by the caller show up in
        // the rows.
        if (readyForUpload) return mergeTwoModel;
        return new ArrayList<>();
    }

    public List<MergeTwoModel> getAllIfAnyOneIsValid() {
        boolean readyForUpload = false;
        for (MergeTwoModel model: mergeTwoModel) {
            // Stops at the first ready row; the whole list, ready rows or not, is then returned.
            if (model.isReadyForUpload()) {
                readyForUpload = true;
                break;
            }
        }

        Timber.d("getAllIfAnyOneIsValid() -> { readyForUpload: %s }", readyForUpload);
        if (readyForUpload) return mergeTwoModel;
        return new ArrayList<>();
    }

    public void setWorkingDays(String workingDays) {
        // Non-numeric input is swallowed, keeping the old count and leaving rows untouched; a
        // value that parses always triggers reset.
        try {
            this.workingDays = Integer.parseInt(workingDays);
            reset();
        } catch (Exception e) { }
    }

    public MergeTwoModel getFirstItem() {
        if (mergeTwoModel.isEmpty()) return null;

        return mergeTwoModel.get(0);
    }

    public void setMergeTwoModel(List<MergeTwoModel> mergeTwoModel) {
        this.mergeTwoModel.clear();
        // The view is cleared and notified before the new data arrives; the incoming list is then
        // sorted in place by roll number.
        notifyDataSetChanged();

        Collections.sort(mergeTwoModel, ( o1, o2) -> {
            return Integer.parseInt(o1.getRollNo()) - Integer.parseInt(o2.getRollNo());
        });

        this.mergeTwoModel.addAll(mergeTwoModel);

        if (!this.mergeTwoModel.isEmpty()) {
            // Working days come from the first row after sorting; if that value does not parse,
            // the previous count is kept.
            try {
                workingDays = Integer.parseInt(this.mergeTwoModel.get(0).getWorkingDays());
            } catch (Exception e) { }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassWiseExamAttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_classwise_attendance, parent, false);

        ClassWiseExamAttendanceViewHolder holder = new ClassWiseExamAttendanceViewHolder(view);

        // Watchers and the click listener are attached once per holder here, not on every bind,
        // and they use the adapter position at the moment of the click.
        EditText editText = holder.getRemarks().getEditText();
        EditText present = holder.getPresentDays().getEditText();
        EditText absent = holder.getAbsentDays().getEditText();

        if (present != null && absent != null) {
            // One watcher serves both fields. Example with 20 working days: absent 25 is clamped
            // to 20; present 5 then gives 25 > 20, so both reset to 0 with an error. Each setText
            // here re-enters this watcher, which then sees the already-corrected values.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    absent.setError(null);
                    present.setError(null);

                    if (s == null) return;

                    String sAbsent = absent.getText().toString();
                    String sPresent = present.getText().toString();

                    if (TextUtils.isEmpty(sAbsent)) sAbsent = "0";
                    if (TextUtils.isEmpty(sPresent)) sPresent = "0";

                    try {
                        int iAbsent = Integer.parseInt(sAbsent);
                        int iPresent = Integer.parseInt(sPresent);

                        // Negative entries are rewritten to 0, but the negative values still take
                        // part in the checks below for this pass.
                        if (iAbsent < 0) absent.setText("0");
                        if (iPresent < 0) present.setText("0");

                        // Unknown working days leave nothing to clamp or compare against.
                        if (workingDays < 0) return;

                        // The clamped value also feeds the sum check below.
                        if (iAbsent > workingDays) absent.setText(String.valueOf(iAbsent = workingDays));
                        if (iPresent > workingDays) present.setText(String.valueOf(iPresent = workingDays));

                        if (iAbsent + iPresent > workingDays) {
                            absent.setText("0");
                            present.setText("0");

                            present.setError("Enter valid days");
                            absent.setError("Enter valid days");
                        }

                    } catch (Exception e) { }
                }
            };

            absent.addTextChangedListener(watcher);
            present.addTextChangedListener(watcher);
        }

        holder.getSaveChanges().setOnClickListener(v -> {
            if (absent == null || present == null || editText == null) return;

            // save the decision
            String absentDays = absent.getText().toString();
            String presentDays = present.getText().toString();
            String remarks = editText.getText().toString();

            if (TextUtils.isEmpty(absentDays)) absentDays = "0";
            if (TextUtils.isEmpty(presentDays)) presentDays = "0";

            // getAdapterPosition() is read at click time, so a recycled holder writes to the row
            // it currently shows.
            MergeTwoModel model = mergeTwoModel.get(holder.getAdapterPosition());
            model.setAbsentDays(absentDays);
            model.setPresentDays(presentDays);
            model.setRemarks(remarks);
            model.setWorkingDays(String.valueOf(workingDays));

            // A 0 in one field hands the row to the model's updateAbsent or updatePresent; only
            // when both are non-zero is the sum checked here.
            if ("0".equals(absentDays)) {
                model.updateAbsent();
            } else if ("0".equals(presentDays)) {
                model.updatePresent();
            } else {
                try {
                    int absent1 = Integer.parseInt(model.getAbsentDays());
                    int present1 = Integer.parseInt(model.getPresentDays());

                    // a negative value on either side drops the absent days from the total
                    if (absent1 < 0 || present1 < 0) absent1 = 0;

                    // Example with 20 working days: absent 5 and present 10 give 15, not 20, so a
                    // toast asks for one field and both are zeroed.
                    int total = absent1 + present1;
                    if (total != workingDays) {
                        Context context = v.getContext();
                        ToastsKt.longToast(context, "Your calculations are wrong. Please fill only one field.");
                        model.setPresentDays("0");
                        model.setAbsentDays("0");
                    }
                } catch (Exception e) { }
            }

            mergeTwoModel.set(holder.getAdapterPosition(), model);
            notifyItemChanged(holder.getAdapterPosition());
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClassWiseExamAttendanceViewHolder holder, int position) {
        // Colors resolve once, on the first bind, and are reused for every later row.
        if (green == 0) {
            Context context = holder.getSaveChanges().getContext();
            green = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            white = Color.WHITE;
        }

        MergeTwoModel model = mergeTwoModel.get(position);
        holder.getName().setText(model.getName());

        setText(holder.getRemarks(), model.getRemarks());
        holder.getRollNumber().setText(model.getRollNo());

        setText(holder.getAbsentDays(), model.getAbsentDays());
        setText(holder.getPresentDays(), model.getPresentDays());

        try {
            int abDays = Integer.parseInt(model.getAbsentDays());
            int prDays = Integer.parseInt(model.getPresentDays());
            int wkDays = Integer.parseInt(model.getWorkingDays());

            // Filled green with a white icon when the row adds up, for example 12 absent + 8
            // present = 20 working days; outlined otherwise. A parse failure leaves the recycled
            // holder's previous colors.
            if (wkDays == abDays + prDays && wkDays > 0) {
                holder.getSaveChanges().setColorFilter(white, PorterDuff.Mode.SRC_IN);
                holder.getSaveChanges().setBackgroundColor(green);
            } else {
                holder.getSaveChanges().setColorFilter(green, PorterDuff.Mode.SRC_IN);
                holder.getSaveChanges().setBackgroundColor(white);
            }
        } catch (Exception e) { }
    }

    @Override
    public int getItemCount() {
        return mergeTwoModel.size();
    }

}
