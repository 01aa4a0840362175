/*
 * Binds e-library models into rows on top of the generic RecyclerAdapter base. The item list and
 * click listener are held by the base class and filled by the fragment through addNewMultiple and
 * setRecyclerItemClickListener. This class only inflates item_elibrary_row through the base
 * inflate helper and supplies the holder that shows each model's text.
 */
package np.net.dynamic.dynamiccems.ui.student.eLibrary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import np.com.naveenniraula.genericrecyclerview.RecyclerAdapter;
import np.com.naveenniraula.genericrecyclerview.Vh;
import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.StudenteLibraryRvModel;

public class StudenteLibraryRvAdapter extends RecyclerAdapter<StudenteLibraryRvModel, StudenteLibraryRvAdapter.StudentELibraryVh> {
    @Override
    public StudentELibraryVh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentELibraryVh(
                inflate(R.layout.item_elibrary_row, parent)
        );
    }


    /**
     * Static, so a holder keeps no reference to its adapter.
     */
    static class StudentELibraryVh extends Vh<StudenteLibraryRvModel, RecyclerItemClickListener> {
        TextView libraryTextview;

        public StudentELibraryVh(View v) {
            super(v);
            libraryTextview = v.findViewById(R.id.item_elibrary_row_subject_name);
        }

        @Override
        public void onBind(StudenteLibraryRvModel data, RecyclerItemClickListener listener) {
            // The base onBind receives the data and listener before the row text is set.
            super.onBind(data, listener);

            libraryTextview.setText(data.getLibraryTextView());

        }
    }
}
