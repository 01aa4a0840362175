/*
 * Subclasses decide how an item becomes a marker description and a bar. addDataToChart walks the
 * list once and builds both side by side, so barUis.get(i) describes the bar at x = i. The chart's
 * marker and data set are replaced on every call.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary.chart;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.chart.BarUi;
import np.net.dynamic.dynamiccems.utils.chart.BarMarker;

/**
 * One bar per item at x = its index, with a BarMarker that shows the item's BarUi when tapped.
 */
abstract class BarUiChartHelper<T> {
    private final BarChart chart;
    private final String label;

    BarUiChartHelper(BarChart chart, String label) {
        this.chart = chart;
        this.label = label;
    }

    public void setChartValueSelectedListener(OnChartValueSelectedListener listener) {
        chart.setOnChartValueSelectedListener(listener);
    }

    /**
     * An empty list yields no bars and a marker holding an empty list.
     */
    public void addDataToChart(List<T> items) {
        ArrayList<BarUi> barUis = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            barUis.add(toBarUi(items.get(i)));
            entries.add(toBarEntry(i, items.get(i)));
        }
        BarMarker marker = new BarMarker(chart.getContext(), R.layout.bar_marker);
        marker.addData(barUis);
        chart.setMarker(marker);

        BarDataSet dataSet = new BarDataSet(entries, label);
        // Colors repeat by index. In an unstacked set the bars alternate primary, accent, primary
        // and so on; in a two-part stack the lower segment takes primary and the upper one accent.
        dataSet.setColors(ContextCompat.getColor(chart.getContext(), R.color.colorPrimary),
                ContextCompat.getColor(chart.getContext(), R.color.colorAccent));
        chart.setData(new BarData(dataSet));
    }

    /**
     * Called once per item, just before toBarEntry for the same item.
     */
    abstract BarUi toBarUi(T item);

    /**
     * x is the item's position in the list, counting from 0.
     */
    abstract BarEntry toBarEntry(int x, T item);
}
