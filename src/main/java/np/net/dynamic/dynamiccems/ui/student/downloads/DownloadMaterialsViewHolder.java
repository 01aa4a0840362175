/*
 * Holds the three text views of one download-material row. They are looked up once by id in the
 * constructor, so binding only has to set text. DownloadMaterialsAdapter calls the setters for
 * each bound position.
 */
package np.net.dynamic.dynamiccems.ui.student.downloads;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public class DownloadMaterialsViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView description;
    private TextView date;

    public DownloadMaterialsViewHolder(@NonNull View itemView) {
        super(itemView);

        // Each id must exist in item_download_material_row; a missing id leaves the field null,
        // and the matching setter would then throw.
        title = itemView.findViewById(R.id.item_download_material_row_title);
        description = itemView.findViewById(R.id.item_download_material_row_description);
        date = itemView.findViewById(R.id.item_download_material_row_date);
    }


    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setDescription(String description) {
        this.description.setText(description);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }
}
