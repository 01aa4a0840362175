/*
 * Binds BirthdayDetailsUiPoko rows to the item_birthday_user layout for the birthday list. Each
 * view holder looks up its date, name, type and image views once, and onBind fills them from the
 * row.
 */
package np.net.dynamic.dynamiccems.ui.admin.birthday;

import android.graphics.drawable.Drawable;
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

public class BirthdayRvAdapter extends RecyclerAdapter<BirthdayDetailsUiPoko, BirthdayRvAdapter.BirthdayVh> {
    @Override
    public BirthdayVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate comes from RecyclerAdapter; viewType is ignored, so every row uses the same
        // layout.
        return new BirthdayVh(inflate(R.layout.item_birthday_user, parent));
    }

    static class BirthdayVh extends Vh<BirthdayDetailsUiPoko, RecyclerItemClickListener> {
        private TextView date;
        private TextView name;
        private TextView type;
        private ImageView image;
        /**
         * The image the layout starts with, saved so a recycled holder that showed the teacher
         * icon can be reset for a student row.
         */
        private Drawable defaultImage;

        public BirthdayVh(View v) {
            super(v);
            date = v.findViewById(R.id.ibu_date);
            name = v.findViewById(R.id.ibu_name);
            type = v.findViewById(R.id.ibu_type);
            image = v.findViewById(R.id.ibu_image);
            defaultImage = image.getDrawable();
        }

        @Override
        public void onBind(BirthdayDetailsUiPoko pojo, RecyclerItemClickListener listener) {
            super.onBind(pojo, listener);
            date.setText(pojo.getDob());
            name.setText(pojo.getName());
            // Any entry whose student flag is false is labelled Teacher. Students get the layout's
            // original image.
            if (pojo.isStudent()) {
                // Both branches set image and label, since a holder is reused across rows and
                // would otherwise keep the previous row's values.
                image.setImageDrawable(defaultImage);
                type.setText("Student");
            } else {
                image.setImageResource(R.drawable.ic_developer);
                type.setText("Teacher");
            }

        }
    }
}
