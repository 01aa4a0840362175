/*
 * Fills a month grid of day cells. Each cell shows a day label from stringList and, below it, the
 * first word of the matching engStringList entry. Both lists are indexed by the same cell
 * position, and a "-1" in stringList marks an empty cell. Colours are applied in layers on each
 * bind: black or red for the fixed weekly column, then red for any holiday event whose start date
 * matches the cell, then the primary background with white text for today, which overrides the
 * rest. addEvent swaps in the event data and rebinds every cell.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.EventModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.NepaliCalendarViewHolder;
import np.net.dynamic.dynamiccems.utils.DateHelper;

public class NepaliCalendarAdapter extends RecyclerView.Adapter<NepaliCalendarViewHolder> {

    private static final String TAG = "NepaliCalendarAdapter";

    private List<String> stringList;
    private List<String> engStringList;
    private Context context;
    private int today;
    private boolean isToday;
    private String[] nepaliNumbers = {"०", "१", "२", "३", "४", "५", "६", "७", "८", "९"};

    private EventModel events;

    /**
     * Both lists are kept by reference. stringList sets the cell count, so engStringList needs at
     * least as many entries, because it is read at the same index.
     */
    public NepaliCalendarAdapter(List<String> stringList, List<String> engStringList,
                                 Context context, boolean isToday, int today) {
        this.stringList = stringList;
        this.context = context;
        this.today = today;
        this.engStringList = engStringList;
        this.isToday = isToday;
    }


    @NonNull
    @Override
    public NepaliCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_calendar_day, parent, false);
        return new NepaliCalendarViewHolder(view);
    }

    /**
     * Clears the list given to the constructor in place, so the caller's list is emptied too. No
     * notify call is made here.
     */
    public void clearEngStrList() {
        engStringList.clear();
    }

    public void clearNepStrList() {
        stringList.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull NepaliCalendarViewHolder holder, int position) {

        if (stringList.get(position).equals("-1")) {
            holder.singleItemCalendarTxtDay.setText("");
            holder.singleItemCalendarTxtEngDay.setText("");

        } else {

            holder.singleItemCalendarTxtDay.setText(String.valueOf(stringList.get(position)));

            String strDate = engStringList.get(position);
            // The entry is split on any run of whitespace, and the first token is shown only when
            // there are at least two tokens. For example, "A B" shows "A".
            String[] splitedDate = strDate.split("\\s+");

            if (splitedDate.length >= 2) {
                holder.singleItemCalendarTxtEngDay.setText(splitedDate[0]);
            }
        }

//        setting holidays

        if (position == 6 || position == 13 || position == 20 || position == 27 || position == 34) {
            // Positions 6, 13, 20, 27 and 34 are the indexes that leave a remainder of 6 when
            // divided by 7, which is the last column of a seven-wide grid. The else branch resets
            // the colour to black because holders are recycled.
            setHolidayColor(holder);
        } else {
            holder.singleItemCalendarTxtDay.setTextColor(Color.BLACK);
            holder.singleItemCalendarTxtEngDay.setTextColor(Color.BLACK);
        }

        if (events != null && events.getData().size() > 0) {
            for (EventModel.DataBean dataBean : events.getData()) {

                if (dataBean.isIsHoliday()) {
                    String s = DateHelper.humanReadableDate(dataBean.getStartDate());

                    // For a match, the cell's whole English entry must equal the humanReadableDate
                    // string of the event's start date, not only its first token.
                    if (engStringList.get(position).equals(s)) {
                        setHolidayColor(holder);
                    }
                }
            }
        }

        // This runs last so that today's highlight overrides any red set above. The transparent
        // else branch resets a recycled cell that was highlighted before.
        if (stringList.get(position).equals(String.valueOf(today)) && isToday) {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.singleItemCalendarTxtDay.setTextColor(Color.WHITE);
            holder.singleItemCalendarTxtEngDay.setTextColor(Color.WHITE);
        } else {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    private void setHolidayColor(@NonNull NepaliCalendarViewHolder holder) {
        holder.singleItemCalendarTxtDay.setTextColor(Color.RED);
        holder.singleItemCalendarTxtEngDay.setTextColor(Color.RED);
    }


    private String convertEnglishToNepali(String number) throws NumberFormatException {
        String nepaliMonth = null;
        if (number != null) {
            char[] digits = number.toCharArray();
            StringBuilder nepaliDigits = new StringBuilder();
            for (char aDigit : digits) {
                int digitValue = Integer.parseInt(String.valueOf(aDigit));
                nepaliDigits.append(nepaliNumbers[digitValue]);
            }

            nepaliMonth = nepaliDigits.toString();
        }
        return nepaliMonth;
    }


    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public void addEvent(EventModel event) {
        events = event;
        notifyDataSetChanged();
    }
}
