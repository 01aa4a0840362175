/*
 * Shows one student's result summary in a bottom sheet: name, father's name, address, contact
 * number, marks, percentage, division, ranks, failed subjects, result, grade and grade point. The
 * summary object is handed in through newInstance and read once the view exists, when updateUi
 * writes each field into its text view. Tapping the contact number opens the phone dialer with
 * that number filled in.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import np.net.dynamic.dynamiccems.R;

public class ResultSummaryBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String TAG = "ResultSummaryBottomShee";
    private TeacherResultSummaryPojo resultSummaryPojo;

    /**
     * The summary is kept in a field rather than in arguments, so only the instance built here has
     * it, and updateUi and onClick both return early without it.
     */
    public static ResultSummaryBottomSheet newInstance(TeacherResultSummaryPojo pojo) {
        ResultSummaryBottomSheet bottomSheet = new ResultSummaryBottomSheet();
        bottomSheet.resultSummaryPojo = pojo;

        return bottomSheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.result_summary_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is set, so getView in updateUi returns the inflated sheet instead of
        // null.
        updateUi();
    }

    // Set the value of text views based on the info available from resultSummaryPojo.
    private void updateUi() {
        View view = getView();
        // The pojo is not kept when the fragment is recreated by the system.
        if (view == null || resultSummaryPojo == null) return;

        TextView studentName = view.findViewById(R.id.rsbs_name);
        studentName.setText(resultSummaryPojo.getName());

        TextView studentFather = view.findViewById(R.id.rsbs_father_name);
        studentFather.setText(resultSummaryPojo.getFatherName());

        TextView address = view.findViewById(R.id.rsbs_address);
        address.setText(resultSummaryPojo.getAddress());

        TextView contactNumber = view.findViewById(R.id.rsbs_contact_number);
        contactNumber.setText(resultSummaryPojo.getContactNo());

        TextView obtainMark = view.findViewById(R.id.rsbs_obtainMarks);
        obtainMark.setText(resultSummaryPojo.getObtainMark());

        TextView obtainPercentage = view.findViewById(R.id.rsbs_obtainPercentage);
        obtainPercentage.setText(resultSummaryPojo.getObtainPer());

        TextView obtainDivision = view.findViewById(R.id.rsbs_division);
        obtainDivision.setText(resultSummaryPojo.getDivision());

        TextView obtainRankInSection = view.findViewById(R.id.rsbs_rankinSection);
        obtainRankInSection.setText(resultSummaryPojo.getRankInSection());

        TextView obtainRankInClass = view.findViewById(R.id.rsbs_rankinClass);
        obtainRankInClass.setText(resultSummaryPojo.getRankInClass());

        TextView totalFailSubject = view.findViewById(R.id.rsbs_totalFailSubject);
        totalFailSubject.setText(resultSummaryPojo.getTotalFailSubject());

        TextView result = view.findViewById(R.id.rsbs_result);
        result.setText(resultSummaryPojo.getResult());

        TextView obtainGrade = view.findViewById(R.id.rsbs_obtainGrade);
        obtainGrade.setText(resultSummaryPojo.getObtainGrade());

        TextView obtainGradePoint = view.findViewById(R.id.rsbs_obtainGradePoint);
        obtainGradePoint.setText(resultSummaryPojo.getObtainGradePoint());

        // Only the contact number is clickable, so onClick does not need to check which view was
        // tapped.
        contactNumber.setOnClickListener(this);
    }

    // Call the phone app when clicked on contact number.
    @Override
    public void onClick(View view) {
        if (resultSummaryPojo == null) return;

        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed. Uri.fromParts encodes the number as the tel URI's
            // scheme-specific part.
            Intent callIntent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts("tel", resultSummaryPojo.getContactNo(), null)
            );
            startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
