/*
 * Binds login records to profile rows in a RecyclerView, one row per record, with a label and a
 * value for each field. Each bind takes the record at that position and writes name, address,
 * citizenship number, parents' names, date of birth, contact number and email into the cached
 * views of the shared profile view holder. The list is held by reference and never copied, so
 * changes to it show only after the adapter is notified.
 */
package np.net.dynamic.dynamiccems.ui.teacher.personalprofile;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;
import np.net.dynamic.dynamiccems.utils.DateHelper;

public class TeacherProfileProfileAdapter extends RecyclerView.Adapter<StudentProfileViewHolder> {

    private static final String TAG = "TeacherProfileProfileAd";
    /**
     * Used both to inflate rows and to resolve the label strings, so the labels follow this
     * context's locale and resources.
     */
    private final Context context;
    private final List<LoginModel> loginModelList;

    public TeacherProfileProfileAdapter(Context context, List<LoginModel> loginModels) {
        this.context = context;
        this.loginModelList = loginModels;
    }

    @NonNull
    @Override
    public StudentProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.single_item_teacher_profile_row, parent, false);
        return new StudentProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentProfileViewHolder holder, int position) {
        // Labels are set again on every bind along with the values, so a recycled holder always
        // shows both parts of each field for the record now at its position.
        LoginModel ob = loginModelList.get(position);
        Log.i(TAG, "onBindViewHolder: " + ob.getName());
        holder.nameTitle.setText(context.getString(R.string.label_profile_name));
        holder.nameValue.setText(ob.getName());
        holder.addressTitle.setText(context.getString(R.string.label_profile_address));
        holder.addressValue.setText(ob.getAddress());
        holder.citizenshipTitle.setText(context.getString(R.string.label_profile_citizenship_no));
        holder.citizenshipValue.setText(ob.getCitizenshipNo());
        holder.fatherNameTitle.setText(context.getString(R.string.label_profile_fathers_name));
        holder.fatherNameValue.setText(ob.getFatherName());
        holder.motherNameTitle.setText(context.getString(R.string.label_profile_mothers_name));
        holder.motherNameValue.setText(ob.getMotherName());
        holder.dobTitle.setText(context.getString(R.string.label_profile_dob));
        // The date of birth is stored in AD form and passed through DateHelper, so this row shows
        // the formatted date instead of the raw stored value.
        holder.dobValue.setText(DateHelper.humanReadableDate(ob.getDateOfBirthAD()));
        holder.contactNumberTitle.setText(context.getString(R.string.label_profile_contact_number));
        holder.contactNumberValue.setText(ob.getContactNo());
        holder.emailTitle.setText(context.getString(R.string.label_profile_email));
        holder.emailValue.setText(ob.getEmailId());
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked; the profile fragment only builds this adapter with a
        // non-empty list.
        return loginModelList.size();
    }
}
