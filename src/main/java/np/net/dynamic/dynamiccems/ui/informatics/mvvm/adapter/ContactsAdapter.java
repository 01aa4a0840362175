/*
 * Shows a list of contact records as rows with a name, address, designation, phone number and an
 * optional round photo. The list and context given to the constructor are kept as they are and
 * read on every bind. A tap on the phone number opens the dialer for the contact in that row.
 * Photos are fetched with Glide and cached on disk.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ContactsModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.ContactsViewHolder;
import np.net.dynamic.dynamiccems.utils.CommunicationUtil;

import timber.log.Timber;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsViewHolder> {

    private List<ContactsModel> contactsModelList;
    private Context context;

    public ContactsAdapter(List<ContactsModel> contactsModelList, Context context) {
        this.contactsModelList = contactsModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_contacts, parent, false);
        final ContactsViewHolder holder = new ContactsViewHolder(view);
        // The listener is attached once per holder, not on each bind, so it looks up the row's
        // model at tap time through getAdapterPosition. A recycled holder therefore dials the
        // number of the row it currently shows.
        holder.singleItemContactsTxtPhoneNumber.setOnClickListener(v -> {
            ContactsModel contactsModel = contactsModelList.get(holder.getAdapterPosition());
            CommunicationUtil.INSTANCE.openDialer(parent.getContext(), contactsModel.getContactNo());
            Timber.d("we have number : %s", contactsModel.getContactNo());
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {

        ContactsModel contactsModel = contactsModelList.get(position);
        holder.singleItemContactsTxtName.setText(contactsModel.getName());
        holder.singleItemContactsTxtAddress.setText(contactsModel.getAddress());
        holder.singleItemContactsTxtDestination.setText(contactsModel.getDesignation());
        holder.singleItemContactsTxtPhoneNumber.setText(contactsModel.getContactNo());
        // A Glide load starts only when the image path is non-empty. DiskCacheStrategy.ALL keeps
        // both the source image and the resized image on disk.
        if (!contactsModel.getImagePath().isEmpty()) {
            Glide.with(context)
                    .load(contactsModel.getImagePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.singleItemContactsCircularImage);
        }
    }

    @Override
    public int getItemCount() {
        return contactsModelList.size();
    }
}
