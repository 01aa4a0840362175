/*
 * Turns fee summary models into list rows. onCreateViewHolder inflates the row layout, and the
 * holder's constructor finds its six text views once. onBind then copies one model's fields into
 * those views each time a row is shown or reused. Item storage and the inflate and base onBind
 * helpers come from the generic RecyclerAdapter and Vh types.
 */
package np.net.dynamic.dynamiccems.ui.student.feeDetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.StudentFeeDetailsRvModel;

public class StudentFeeDetailsRvAdapter extends RecyclerAdapter<StudentFeeDetailsRvModel, StudentFeeDetailsRvAdapter.StudentFeeDetailsVh> {
    @Override
    public StudentFeeDetailsVh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is not consulted, so all rows share one layout.
        return new StudentFeeDetailsVh(inflate(R.layout.item_fee_details_row, viewGroup));
    }

    class StudentFeeDetailsVh extends Vh<StudentFeeDetailsRvModel, RecyclerItemClickListener>{
        TextView openingAmount;
        TextView dueAmount;
        TextView discountAmount;
        TextView feeAmount;
        TextView paidAmount;
        TextView feeTill;

        public StudentFeeDetailsVh(@NonNull View itemView) {
            super(itemView);

            openingAmount = itemView.findViewById(R.id.ifdr_opening_amount);
            dueAmount  = itemView.findViewById(R.id.ifdr_due_amount);
            discountAmount = itemView.findViewById(R.id.ifdr_discount_amount);
            feeAmount = itemView.findViewById(R.id.ifdr_fee_amount);
            paidAmount = itemView.findViewById(R.id.ifdr_Paid_amount);
            feeTill = itemView.findViewById(R.id.ifdr_fee_till);
        }

        @Override
        public void onBind(StudentFeeDetailsRvModel data, RecyclerItemClickListener listener) {
            // Base binding runs first with the model and listener. Every text field is then
            // overwritten, so a recycled row keeps nothing from its previous model.
            super.onBind(data, listener);
            openingAmount.setText(data.getOpeningAmount());
            dueAmount.setText(data.getDueAmount());
            discountAmount.setText(data.getDiscountAmount());
            feeAmount.setText(data.getFeeAmount());
            paidAmount.setText(data.getPaidAmount());
            feeTill.setText(data.getFeeTill());
        }
    }
}
