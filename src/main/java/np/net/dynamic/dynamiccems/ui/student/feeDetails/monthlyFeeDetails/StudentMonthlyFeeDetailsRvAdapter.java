/*
 * Turns monthly fee models into list rows. onCreateViewHolder inflates one row layout per holder,
 * and the holder's constructor looks up its five text views. onBind fills those views from a model
 * whenever a row is displayed or recycled. Item storage and the inflate and base onBind helpers
 * come from the generic RecyclerAdapter and Vh types.
 */
package np.net.dynamic.dynamiccems.ui.student.feeDetails.monthlyFeeDetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.StudentMonthlyFeeDetailsRvModel;

public class StudentMonthlyFeeDetailsRvAdapter extends RecyclerAdapter<StudentMonthlyFeeDetailsRvModel, StudentMonthlyFeeDetailsRvAdapter.StudentMonthlyFeeDetailsVh> {
    @Override
    public StudentMonthlyFeeDetailsVh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses the same layout.
        return new StudentMonthlyFeeDetailsVh(inflate(R.layout.item_monthly_fee_details_row, viewGroup));
    }

    class StudentMonthlyFeeDetailsVh extends Vh<StudentMonthlyFeeDetailsRvModel, RecyclerItemClickListener>{

        TextView feeAmount;
        TextView paidAmount;
        TextView discountAmount;
        TextView dueAmount;
        TextView receivedDetails;

        /**
         * Views are looked up once here rather than on every bind, because holders are reused
         * across rows.
         */
        public StudentMonthlyFeeDetailsVh(@NonNull View itemView) {
            super(itemView);

            feeAmount = itemView.findViewById(R.id.imfdr_fee_amount);
            paidAmount = itemView.findViewById(R.id.imfdr_paid_amount);
            discountAmount = itemView.findViewById(R.id.imfdr_discount_amount);
            dueAmount = itemView.findViewById(R.id.imfdr_due_amount);
            receivedDetails = itemView.findViewById(R.id.imfdr_received_details);
        }

        @Override
        public void onBind(StudentMonthlyFeeDetailsRvModel smfd, RecyclerItemClickListener listener) {
            // Base binding runs before the five setText calls. Every field is rewritten, so a
            // reused holder shows only the new model's values.
            super.onBind(smfd, listener);
            feeAmount.setText(smfd.getFeeAmount());
            paidAmount.setText(smfd.getPaidAmount());
            discountAmount.setText(smfd.getDiscountAmount());
            dueAmount.setText(smfd.getDueAmount());
            receivedDetails.setText(smfd.getReceivedDetails());
        }
    }
}
