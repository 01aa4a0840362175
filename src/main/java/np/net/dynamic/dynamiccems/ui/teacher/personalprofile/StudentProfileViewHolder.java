/*
 * Caches the title and value text views of one profile row so the adapter in this package can fill
 * them on each bind without searching the view tree again. Each field is looked up once, in the
 * constructor, from the view the adapter inflates from the teacher profile row layout.
 */
package np.net.dynamic.dynamiccems.ui.teacher.personalprofile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class StudentProfileViewHolder extends RecyclerView.ViewHolder {

    /**
     * The constructor assigns neither of these, so they stay null unless code outside this class
     * sets them.
     */
    public TextView singleItemTeacherProfileTxtID, singleItemTeacherProfileTxtIDValue;
    public TextView nameTitle, nameValue, addressTitle, addressValue, citizenshipTitle, citizenshipValue;
    public TextView fatherNameTitle, fatherNameValue, motherNameTitle, motherNameValue, dobTitle,
            dobValue, contactNumberTitle, contactNumberValue, emailTitle, emailValue, fatherContactTitle, fatherContactVale;

    /**
     * findViewById returns null for an id that is not in the inflated row, so that row layout must
     * contain every id used here, or the adapter's setText calls throw a NullPointerException.
     */
    public StudentProfileViewHolder(View view) {
        super(view);
        nameTitle = view.findViewById(R.id.single_item_teacher_profile_txtName_title);
        nameValue = view.findViewById(R.id.single_item_teacher_profile_txtName_value);
        addressTitle = view.findViewById(R.id.single_item_teacher_profile_txtAddress_title);
        addressValue = view.findViewById(R.id.single_item_teacher_profile_txtAddress_value);
        citizenshipTitle = view.findViewById(R.id.single_item_teacher_profile_txtCitizenshipno_title);
        citizenshipValue = view.findViewById(R.id.single_item_teacher_profile_txtCitizenshipno_value);
        fatherNameTitle = view.findViewById(R.id.single_item_teacher_profile_txtFatherName_title);
        fatherNameValue = view.findViewById(R.id.single_item_teacher_profile_txtFatherName_value);
        motherNameTitle = view.findViewById(R.id.single_item_teacher_profile_txtMontherName_title);
        motherNameValue = view.findViewById(R.id.single_item_teacher_profile_txtMontherName_value);
        dobTitle  = view.findViewById(R.id.single_item_teacher_profile_txtDOB_title);
        dobValue = view.findViewById(R.id.single_item_teacher_profile_txtDOB_value);
        contactNumberTitle = view.findViewById(R.id.single_item_teacher_profile_txtContactNumber_title);
        contactNumberValue = view.findViewById(R.id.single_item_teacher_profile_txtContactNumber_value);
        emailTitle = view.findViewById(R.id.single_item_teacher_profile_txtEmail_title);
        emailValue = view.findViewById(R.id.single_item_teacher_profile_txtEmail_value);
        // The shown adapter sets no text on this pair, so the two views keep whatever text the row
        // layout defines.
        fatherContactTitle = view.findViewById(R.id.sitp_father_contact_title);
        fatherContactVale = view.findViewById(R.id.sitp_father_contact_value);
    }
}
