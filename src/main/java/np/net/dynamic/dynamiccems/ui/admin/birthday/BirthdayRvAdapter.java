package np.net.dynamic.dynamiccems.ui.admin.birthday;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.BirthdayDetailsUiPoko;

/**
 * Binds BirthdayDetailsUiPoko items to item_birthday_user rows.
 */
public class BirthdayRvAdapter extends RecyclerAdapter<BirthdayDetailsUiPoko, BirthdayRvAdapter.BirthdayVh> {
    @Override
    public BirthdayVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BirthdayVh(inflate(R.layout.item_birthday_user, parent));
    }

    static class BirthdayVh extends Vh<BirthdayDetailsUiPoko, RecyclerItemClickListener> {
        private TextView date;
        private TextView name;
        private TextView type;
        private ImageView image;

        public BirthdayVh(View v) {
            super(v);
            date = v.findViewById(R.id.ibu_date);
            name = v.findViewById(R.id.ibu_name);
            type = v.findViewById(R.id.ibu_type);
            image = v.findViewById(R.id.ibu_image);
        }

        @Override
        public void onBind(BirthdayDetailsUiPoko pojo, RecyclerItemClickListener listener) {
            super.onBind(pojo, listener);
            // The date is shown exactly as received, with no formatting.
            date.setText(pojo.getDob());
            name.setText(pojo.getName());
            // Any entry whose student flag is false is labelled Teacher. Only that branch sets the
            // image.
            if (pojo.isStudent()) type.setText("Student");
            else {
                image.setImageResource(R.drawable.ic_developer);
                type.setText("Teacher");
            }

        }
    }
}
