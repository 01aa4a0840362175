/*
 * Shows a single-choice dialog of homework document options and reports the chosen index to an
 * ItemSelectedListener when OK is pressed. The listener must be set through
 * setItemSelectedListener before the user confirms, or OK only closes the dialog.
 */
package np.net.dynamic.dynamiccems.ui.teacher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import np.net.dynamic.dynamiccems.R;

public class DocumentSelfiChooser extends DialogFragment {

    private ItemSelectedListener itemSelectedListener;

    public DocumentSelfiChooser() { }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // Without a context no AlertDialog can be built, so the plain base dialog is returned
        // instead.
        if (context == null) return super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The first option starts checked and the item click handler is empty, so the choice lives
        // only in the list view until OK reads it.
        builder.setTitle(R.string.title_option)
                .setSingleChoiceItems(R.array.homework_doc_options, 0, (di, i) -> {})

                .setPositiveButton(R.string.action_ok, (di, i) -> {
                    if (itemSelectedListener == null) return;

                    AlertDialog adi = (AlertDialog) di;
                    // Reads the list view's checked position, which stays 0 unless the user picked
                    // another option.
                    int checkedItemPosition = adi.getListView().getCheckedItemPosition();
                    itemSelectedListener.onTypeSelected(checkedItemPosition);
                })
                .setNegativeButton(R.string.action_cancel, (di, i) -> dismiss());

        return builder.create();
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }

    public interface ItemSelectedListener {
        void onTypeSelected(int itemPosition);
    }
}
