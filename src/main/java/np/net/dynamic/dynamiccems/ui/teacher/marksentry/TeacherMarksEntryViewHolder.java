/*
 * Holds the views of one student row: name, roll number and symbol number labels, plus a marks
 * field with an absent checkbox for each of theory, practical and grading. One focus listener is
 * shared by the three marks fields and selects a field's whole text when it gains focus, so typing
 * replaces the old value instead of appending to it.
 */
package np.net.dynamic.dynamiccems.ui.teacher.marksentry;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class TeacherMarksEntryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter can bind and read them directly.
     */
    public TextView tvName, tvRollNumber, tvSymbolNumber;
    public EditText etTheoryMarks;
    public CheckBox cbTheoryAbsentStatus;
    public EditText etPracticalMarks;
    public CheckBox cbPracticalAbsentStatus;
    public EditText etGradingMarks;
    public CheckBox cbGradingAbsentStatus;

    public TeacherMarksEntryViewHolder(View itemView) {
        super(itemView);

        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus && view instanceof EditText) {
                    final EditText editText = (EditText) view;
                    // selectAll covers the focus gain already under way; setSelectAllOnFocus makes
                    // later focus gains select all as well.
                    editText.selectAll();
                    editText.setSelectAllOnFocus(true);
                }
            }
        };

        tvName = itemView.findViewById(R.id.tv_name);
        tvRollNumber = itemView.findViewById(R.id.tv_roll_number);
        tvSymbolNumber = itemView.findViewById(R.id.tv_symbol_number);
        etTheoryMarks = itemView.findViewById(R.id.et_theory_marks);
        etTheoryMarks.setOnFocusChangeListener(focusChangeListener);
        cbTheoryAbsentStatus = itemView.findViewById(R.id.cb_theory_absent_status);
        etPracticalMarks = itemView.findViewById(R.id.et_practical_marks);
        etPracticalMarks.setOnFocusChangeListener(focusChangeListener);
        cbPracticalAbsentStatus = itemView.findViewById(R.id.cb_practical_absent_status);
        etGradingMarks = itemView.findViewById(R.id.et_grading_marks);
        etGradingMarks.setOnFocusChangeListener(focusChangeListener);
        cbGradingAbsentStatus = itemView.findViewById(R.id.cb_grading_absent_status);

    }
}
