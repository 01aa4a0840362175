/*
 * update builds one four-part bar per class at x = its index. It hands the same items, in the same
 * order, to a StackedMarker, so the index of a tapped bar finds its class. The marker and the data
 * are replaced on every call.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.remote.response.admin.ClassWiseAttendance;
import np.net.dynamic.dynamiccems.utils.chart.StackedMarker;

/**
 * One stacked bar per class: present, absent, late, leave. Tapping a bar shows its counts.
 */
public class StudentAttendanceChartHelper {
    private final BarChart chart;

    public StudentAttendanceChartHelper(BarChart chart) {
        this.chart = chart;
    }

    public void update(List<ClassWiseAttendance> attendances) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < attendances.size(); i++) {
            ClassWiseAttendance attendance = attendances.get(i);
            // The segment order must match the color order below. For example, 30 present, 2
            // absent, 1 late and 1 leave stack into a bar of height 34.
            entries.add(new BarEntry(i, new float[]{attendance.getPresent(), attendance.getAbsent(),
                    attendance.getLate(), attendance.getLeave()}));
        }
        Context context = chart.getContext();
        StackedMarker marker = new StackedMarker(context, R.layout.stacked_marker);
        // A new ArrayList copies the list, so later adds or removals on the caller's list do not
        // reach the marker.
        marker.addData(new ArrayList<>(attendances));
        chart.setMarker(marker);

        BarDataSet dataSet = new BarDataSet(entries, "Class attendance");
        // Four colors for the four segments, in the same order as each entry's values: present,
        // absent, late, leave.
        dataSet.setColors(ContextCompat.getColor(context, R.color.present), ContextCompat.getColor(context, R.color.absent),
                ContextCompat.getColor(context, R.color.late), ContextCompat.getColor(context, R.color.leave));
        chart.setData(new BarData(dataSet));
    }
}
