/*
 * A DialogFragment that inflates two DatePickers. On OK it formats each one and hands both dates,
 * plus a joined range text, to the listener. Cancel only dismisses the dialog.
 */
package np.net.dynamic.dynamiccems.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import np.net.dynamic.dynamiccems.R;

/**
 * Picks a from and a to date, reported as "yyyy-M-d" (months from 1, no padding).
 */
public class DateRangePickerDialog extends DialogFragment {
    /**
     * Set after newInstance and not saved with the fragment, so a recreated dialog has no listener
     * and OK then closes without reporting.
     */
    private OnDatePickListener onDatePickListener;

    public static DateRangePickerDialog newInstance() {
        return new DateRangePickerDialog();
    }

    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with a null parent because the dialog gives none yet, so the layout params of
        // the root element are not applied.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_date_range_picker, null);
        DatePicker from = view.findViewById(R.id.drpFrom);
        DatePicker to = view.findViewById(R.id.drpTo);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                    if (onDatePickListener == null) return;
                    String dateFrom = format(from);
                    // The pickers are read at the moment OK is tapped, so the values are whatever
                    // both pickers show then.
                    String dateTo = format(to);
                    // The middle text is the range as it reads.
                    onDatePickListener.onDatePicked(dateFrom, dateFrom + " to " + dateTo, dateTo);
                })
                .setNegativeButton(R.string.action_cancel, null)
                .create();
    }

    private String format(DatePicker picker) {
        // getMonth counts from 0, hence the +1. There is no zero padding, so 5 March 2024 gives
        // "2024-3-5".
        return picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
    }

    public interface OnDatePickListener {
        /**
         * For example, picking 5 and 9 March 2024 gives dateFrom "2024-3-5", dateTo "2024-3-9" and
         * middle "2024-3-5 to 2024-3-9".
         */
        void onDatePicked(String dateFrom, String middle, String dateTo);
    }
}
