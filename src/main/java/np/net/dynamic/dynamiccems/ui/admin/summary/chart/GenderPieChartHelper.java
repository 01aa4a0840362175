/*
 * Subclasses fix the two slice labels. addDataToChart turns one PieUi into a two-entry data set
 * named by its label, replacing any earlier chart data.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary.chart;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.chart.PieUi;

/**
 * Shows a PieUi as two slices, male then female, under the given slice labels.
 */
class GenderPieChartHelper {
    private final PieChart chart;
    private final String maleLabel;
    private final String femaleLabel;

    GenderPieChartHelper(PieChart chart, String maleLabel, String femaleLabel) {
        this.chart = chart;
        this.maleLabel = maleLabel;
        this.femaleLabel = femaleLabel;
    }

    public void addDataToChart(PieUi pieUi) {
        List<PieEntry> entries = new ArrayList<>();
        // Slices are sized by their share of the total; for example, 30 male and 10 female give
        // 75% and 25%. Both Longs unbox to float, so a null count throws here.
        entries.add(new PieEntry(pieUi.getMale(), maleLabel));
        entries.add(new PieEntry(pieUi.getFemale(), femaleLabel));
        PieDataSet dataSet = new PieDataSet(entries, pieUi.getLabel());
        // Male takes the primary color and female the accent, matching the order of the entries.
        dataSet.setColors(ContextCompat.getColor(chart.getContext(), R.color.colorPrimary),
                ContextCompat.getColor(chart.getContext(), R.color.colorAccent));
        chart.setData(new PieData(dataSet));
    }
}
