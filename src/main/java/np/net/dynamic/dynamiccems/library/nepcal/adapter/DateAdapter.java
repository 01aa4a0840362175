/*
 * Backs the day grid of the date picker. Each entry of dateList is one cell's text, and "-1" marks
 * a blank padding cell. A cell tap records its position in clickPosition and, from position seven
 * on, reports its text to the picker's listener. Binding then draws the selected cell grey and
 * today's cell blue while the shown month is the current one. addNewMonthDate swaps in a new month
 * and clears the selection.
 */
package np.net.dynamic.dynamiccems.library.nepcal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.library.nepcal.NepaliDatePicker;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {
    /**
     * Serves as "no cell selected" in clickPosition and, as the string "-1" in dateList, marks a
     * padding cell.
     */
    private static final int NOT_INITIALIZED = -1;
    /**
     * One row of the grid. Taps at positions 0 to 6 report no day and do not trigger a redraw,
     * although they still set clickPosition.
     */
    private final static int DAYS_ROW_COUNT = 7;
    /**
     * Static, so one listener is shared by every DateAdapter instance and read directly by the
     * static ViewHolder; the last call to setSelectionListener wins.
     */
    private static NepaliDatePicker.OnDaySelectedListener onDaySelectedListener;
    private String nepaliDateToday = "";
    /**
     * Adapter position of the selected cell, or NOT_INITIALIZED when none is selected.
     */
    private int clickPosition = NOT_INITIALIZED;
    /**
     * Today's cell is highlighted only while this is true.
     */
    private boolean isCurrentMonth = true;
    private List<String> dateList = new ArrayList<>();

    public DateAdapter() {
    }

    public void setNepaliDateToday(String nepaliDateToday) {
        this.nepaliDateToday = nepaliDateToday;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_nepali_date_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Padding cells are blanked and drawn white. Their empty text keeps ViewHolder.onClick
        // from reporting them.
        if (dateList.get(position).equals(String.valueOf(NOT_INITIALIZED))) {
            viewHolder.date.setText("");
            changeBgToWhite(viewHolder);
            return;
        }

        viewHolder.date.setText(dateList.get(position));

        // Set again on every bind, so a recycled holder always reports to this adapter.
        viewHolder.setOnCellBackgroundChangeListener(clickPosition -> {
            this.clickPosition = clickPosition;

            if (clickPosition >= DAYS_ROW_COUNT || clickPosition < 0) {
                notifyDataSetChanged();
            }
        });

        // This holds only when nothing is selected, and then every cell is drawn white.
        if (clickPosition < DAYS_ROW_COUNT && clickPosition < 0) {
            changeBgToWhite(viewHolder);
        } else if (position == clickPosition) {
            changeBgToSelected(viewHolder);
        } else {
            changeBgToWhite(viewHolder);
        }

        // Runs after the selection colours, so today's blue overrides the grey of a selected cell.
        if (isCurrentMonth && nepaliDateToday.equals(dateList.get(position))) {
            viewHolder.root.setBackgroundColor(Color.BLUE);
            viewHolder.date.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    public void setIsCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
    }

    private void changeBgToSelected(ViewHolder viewHolder) {
        viewHolder.root.setBackgroundColor(Color.GRAY);
        viewHolder.date.setTextColor(Color.WHITE);
    }

    private void changeBgToWhite(ViewHolder viewHolder) {
        viewHolder.root.setBackgroundColor(Color.WHITE);
        viewHolder.date.setTextColor(Color.BLACK);
    }

    public void setSelectionListener(NepaliDatePicker.OnDaySelectedListener onDaySelectedListener) {
        DateAdapter.onDaySelectedListener = onDaySelectedListener;
    }

    /**
     * Drops the selection, announces the removal of all old cells, and then refreshes everything.
     * For example, with 35 old cells and 42 new ones, positions 0 to 34 are reported removed
     * before the full refresh.
     */
    public void addNewMonthDate(List<String> dates) {
        diselectItem();
        int temp = dateList.size();
        dateList.clear();
        notifyItemRangeRemoved(0, temp);
        dateList.addAll(dates);
        notifyDataSetChanged();
    }

    private void diselectItem() {
        clickPosition = NOT_INITIALIZED;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView date;
        ConstraintLayout root;
        private DateAdapter.OnCellBackgroundChangeListener onCellBackgroundChangeListener;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.indpDate);
            root = itemView.findViewById(R.id.indpRoot);
            root.setOnClickListener(this);
        }

        /**
         * The day is reported first, but only from the second row on and only for non-empty text.
         * The position is then passed to the background listener, first row included.
         */
        @Override
        public void onClick(View view) {
            if (onDaySelectedListener != null) {
                if (getAdapterPosition() >= DAYS_ROW_COUNT) {
                    String picked = date.getText().toString();
                    if (!picked.isEmpty()) {
                        onDaySelectedListener.onDaySelected(picked);
                    }
                }
            }

            if (onCellBackgroundChangeListener != null) {
                onCellBackgroundChangeListener.onCellBackgroundChange(getAdapterPosition());
            }
        }

        void setOnCellBackgroundChangeListener(OnCellBackgroundChangeListener onCellBackgroundChangeListener) {
            this.onCellBackgroundChangeListener = onCellBackgroundChangeListener;
        }
    }

    /**
     * Receives the adapter position of the tapped cell.
     */
    public interface OnCellBackgroundChangeListener {
        void onCellBackgroundChange(int clickPostion);
    }
}
