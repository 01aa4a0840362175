/*
 * Lists students' result summaries, each row showing name and roll number, with a more-info
 * control that opens the full summary in a bottom sheet. The adapter holds the current list and
 * the fragment manager used to show that sheet, and filterList swaps the whole list for a new one.
 * A summary click listener, set from outside, is passed to each holder when it is bound.
 */
package np.net.dynamic.dynamiccems.ui.teacher.resultsummary;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;

public class TeacherResultSummaryAdapter extends RecyclerView.Adapter<TeacherResultSummaryViewHolder> {
    private static final String TAG = "TeacherProfileProfileAd";
    private List<TeacherResultSummaryPojo> list;
    private TeacherResultSummaryViewHolder.OnSummaryClickListener onSummaryClickListener;
    private FragmentManager fragmentManager;

    public TeacherResultSummaryAdapter(FragmentManager fragmentManager, List<TeacherResultSummaryPojo> list) {
        this.fragmentManager = fragmentManager;
        this.list = list;
    }

    @NonNull
    @Override
    public TeacherResultSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.single_item_teacher_result_summary,
                parent, false);
        return new TeacherResultSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherResultSummaryViewHolder holder, int position) {
        Log.i("BQ7CH72", "View holder called.");
        TeacherResultSummaryPojo pojo = list.get(position);
        holder.ftrsName.setText(pojo.getName());
        holder.ftrsRollNumber.setText(pojo.getRollNo());
        // The lambda captures this row's pojo, so a recycled holder opens the summary of the
        // student now at its position; the sheet tag comes from a string resource.
        holder.ftrsMoreInfo.setOnClickListener(view -> {
            ResultSummaryBottomSheet.newInstance(pojo).show(
                    fragmentManager,
                    holder.ftrsCardView.getResources().getString(R.string.result_summary)
            );
        });
        // The listener is read at bind time, so setting it later affects only rows bound
        // afterwards, since the setter does not notify the adapter.
        holder.setOnSummaryClickListener(onSummaryClickListener);
    }

    public int getStudentId(int i){
        // The student id is stored as a string and parsed here; a value that is not an integer
        // throws NumberFormatException, and a position outside the list throws
        // IndexOutOfBoundsException.
        return Integer.parseInt(list.get(i).getStudentId());
    }

    public void setOnSummaryClickListener(TeacherResultSummaryViewHolder.OnSummaryClickListener listener) {
        this.onSummaryClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void filterList(List<TeacherResultSummaryPojo> newList){
        // The new list replaces the old reference without copying it, and notifyDataSetChanged
        // rebinds every visible row because no finer change is known.
        list = newList;
        notifyDataSetChanged();
    }
}
