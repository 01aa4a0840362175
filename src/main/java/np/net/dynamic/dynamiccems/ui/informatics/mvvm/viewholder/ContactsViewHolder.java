/*
 * Holds one contact row. The constructor looks up the name, destination, address and phone number
 * text views and the circular image once. It keeps them in public fields, so binding code can set
 * them without searching the view tree again.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.customview.CircularImageView;

public class ContactsViewHolder extends RecyclerView.ViewHolder {
    public TextView singleItemContactsTxtName;
    public TextView singleItemContactsTxtDestination;
    public TextView singleItemContactsTxtAddress;
    public TextView singleItemContactsTxtPhoneNumber;
    public CircularImageView singleItemContactsCircularImage;

    /**
     * itemView should contain all five ids. findViewById returns null for any missing id, and that
     * field then stays null.
     */
    public ContactsViewHolder(View itemView) {
        super(itemView);

        singleItemContactsTxtName = itemView.findViewById(R.id.single_item_contacts_txtName);
        singleItemContactsTxtDestination = itemView.findViewById(R.id.single_item_contacts_txtDestination);
        singleItemContactsTxtAddress = itemView.findViewById(R.id.single_item_contacts_txtAddress);
        singleItemContactsTxtPhoneNumber = itemView.findViewById(R.id.single_item_contacts_txtPhoneNumber);
        singleItemContactsCircularImage = itemView.findViewById(R.id.single_item_contacts_circularImage);

    }
}
