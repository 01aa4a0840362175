/*
 * Holds the views of one row in a student list for entering exam attendance: name and roll number
 * labels, text inputs for present days, absent days and remarks, and an image used as a save
 * control. The constructor looks each view up once by id, and the getters hand those views to
 * whatever code binds data and listeners to the row.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import np.net.dynamic.dynamiccems.R;

public class ClassWiseExamAttendanceViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView rollNumber;
    private TextInputLayout presentDays;
    private TextInputLayout absentDays;
    private TextInputLayout remarks;
    private ImageView saveChanges;

    public ClassWiseExamAttendanceViewHolder(@NonNull View itemView) {
        super(itemView);

        name = itemView.findViewById(R.id.fca_txtName);
        rollNumber = itemView.findViewById(R.id.fca_txtrollNumber);
        presentDays = itemView.findViewById(R.id.fca_txtPresentDays);
        absentDays = itemView.findViewById(R.id.fca_txtAbsentDays);
        remarks = itemView.findViewById(R.id.fca_txtRemark);
        // The save control's id is imageView34. If the row layout lacks any of these ids,
        // findViewById returns null and so does the matching getter.
        saveChanges = itemView.findViewById(R.id.imageView34);

    }

    public TextView getName() {
        return name;
    }

    public TextView getRollNumber() {
        return rollNumber;
    }

    public TextInputLayout getPresentDays() {
        return presentDays;
    }

    public TextInputLayout getAbsentDays() {
        return absentDays;
    }

    public TextInputLayout getRemarks() {
        return remarks;
    }

    public ImageView getSaveChanges() {
        return saveChanges;
    }
}
