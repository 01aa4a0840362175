/*
 * Feeds a list of download-material models into a RecyclerView. Each row is inflated from the item
 * layout and wrapped in a DownloadMaterialsViewHolder, then filled with the title, description and
 * date of the model at its position. The adapter stores the caller's list reference itself, so
 * later changes to that list change what the count and binding see.
 */
package np.net.dynamic.dynamiccems.ui.student.downloads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;

public class DownloadMaterialsAdapter extends RecyclerView.Adapter<DownloadMaterialsViewHolder> {

    private Context context;
    private List<DownloadMaterialModel> downloadMaterialModelList;

    public DownloadMaterialsAdapter(Context context, List<DownloadMaterialModel> downloadMaterialModelList) {
        this.context = context;
        this.downloadMaterialModelList = downloadMaterialModelList;
    }

    @NonNull
    @Override
    public DownloadMaterialsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent applies the row's layout params, while attachToRoot is
        // false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_material_row, parent, false);
        return new DownloadMaterialsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadMaterialsViewHolder holder, int position) {
        // The position indexes straight into the stored list, so row order matches list order.
        DownloadMaterialModel downloadProgramSchedule = downloadMaterialModelList.get(position);
        holder.setTitle(downloadProgramSchedule.getTitle());
        holder.setDescription(downloadProgramSchedule.getDescription());
        holder.setDate(downloadProgramSchedule.getDate());
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list: an empty list shows no rows, and a null list
        // would throw here.
        return downloadMaterialModelList.size();
    }
}
