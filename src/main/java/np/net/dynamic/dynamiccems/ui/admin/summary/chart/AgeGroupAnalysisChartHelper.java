/*
 * Supplies the two per-item conversions that BarUiChartHelper needs. The marker gets only the age
 * group code, and each bar becomes a two-part stack whose segments take the base class's two
 * colors in order.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary.chart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import np.net.dynamic.dynamiccems.data.local.chart.BarUi;
import np.net.dynamic.dynamiccems.data.remote.response.admin.GenderWiseAgeAnalysisColl;

/**
 * One stacked bar per age group: boys, then girls.
 */
public class AgeGroupAnalysisChartHelper extends BarUiChartHelper<GenderWiseAgeAnalysisColl> {
    public AgeGroupAnalysisChartHelper(BarChart chart) {
        super(chart, "Boys and girls per age");
    }

    @Override
    BarUi toBarUi(GenderWiseAgeAnalysisColl item) {
        return BarUi.ofAgeGroup(item.getAgeGroup());
    }

    @Override
    BarEntry toBarEntry(int x, GenderWiseAgeAnalysisColl item) {
        // Boys form the lower segment and girls the upper one; for example, 12 boys and 9 girls
        // make one bar of height 21. Both Longs unbox to float, so a null count throws.
        return new BarEntry(x, new float[]{item.getNoOfBoys(), item.getNoOfGirls()});
    }
}
