/*
 * Adapter for the welcome notification list. Each row shows the model's time text, title and
 * description, plus a fixed remote image loaded with Picasso. Views are looked up once per holder
 * and refreshed on every bind.
 */
package np.net.dynamic.dynamiccems.ui.info.welcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.InfoWelcomeNotificationRvModel;

public class InfoWelcomeNotificationRvAdapter extends RecyclerAdapter<InfoWelcomeNotificationRvModel, InfoWelcomeNotificationRvAdapter.InfoWelcomeNotificationVh>
{
    @Override
    public InfoWelcomeNotificationVh onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new InfoWelcomeNotificationVh(inflate(R.layout.item_notification_row, parent));
    }

    class InfoWelcomeNotificationVh extends Vh<InfoWelcomeNotificationRvModel, RecyclerItemClickListener>
    {
        TextView date, title, titleDescription;
        ImageView imageView;

        public InfoWelcomeNotificationVh(View itemView)
        {
            super(itemView);
            date = itemView.findViewById(R.id.inr_notification_date);
            imageView = itemView.findViewById(R.id.inr_image);
            title = itemView.findViewById(R.id.inr_title);
            titleDescription = itemView.findViewById(R.id.inr_title_description);
        }

        @Override
        public void onBind(@NonNull InfoWelcomeNotificationRvModel model, @Nullable RecyclerItemClickListener listener)
        {
            super.onBind(model, listener);

            // String.valueOf turns the time value into text whatever its type, and a null object
            // shows as the text null instead of throwing.
            date.setText(String.valueOf(model.getTimeStr()));
            // Every text field is set on each bind, so a recycled row never keeps text from an
            // earlier item.
            title.setText(model.getNotificationTitle());
            titleDescription.setText(model.getTitleDescription());

            // Unlike the gallery load, this one has no fit, so the image is decoded at full size
            // and the ImageView scales it.
            Picasso.get().load("https://i.imgur.com/tGbaZCY.jpg").into(imageView);
        }
    }
}
