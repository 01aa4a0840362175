package np.net.dynamic.dynamiccems.ui.customview.englishcalendartest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Day cells of one month for a seven-column grid starting on Sunday: blank cells before the first
 * day, then the day numbers.
 */
public class HwAdapter extends BaseAdapter {

    private final List<String> days = new ArrayList<>();

    /**
     * Rebuilds the cells for the month of the given date. Call notifyDataSetChanged afterwards.
     */
    public void refreshDays(Calendar calendar) {
        days.clear();
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            days.add("");
        }
        for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            days.add(String.valueOf(day));
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public String getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        cell.setText(days.get(position));
        return cell;
    }
}
