/*
 * Renders each StudentProfileRvModel as one title/value row; storing the items, inflating rows and
 * holding the click listener come from the generic RecyclerAdapter base.
 */
package np.net.dynamic.dynamiccems.ui.student.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.StudentProfileRvModel;

public class StudentProfileRvAdapter extends RecyclerAdapter<StudentProfileRvModel, StudentProfileRvAdapter.StudentProfileVh> {

    @NonNull
    @Override
    public StudentProfileVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read, so every position uses the single item_profile_row layout.
        return new StudentProfileVh(inflate(R.layout.item_profile_row, parent));
    }

    static class StudentProfileVh extends Vh<StudentProfileRvModel, RecyclerItemClickListener> {
        TextView title, value;


        StudentProfileVh(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.pi_title);
            value = itemView.findViewById(R.id.pi_value);
        }

        @Override
        public void onBind(StudentProfileRvModel data, RecyclerItemClickListener listener) {
            // The base onBind runs first with the row's data and listener. Both text views are
            // then set on every bind, so a holder recycled for another row never shows stale text.
            super.onBind(data, listener);
            title.setText(data.getTitle());
            value.setText(data.getValue());
        }
    }
}
