/*
 * A gender pie whose two slices are labeled Boys and Girls.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary.chart;

import com.github.mikephil.charting.charts.PieChart;

public class StudentReportChartHelper extends GenderPieChartHelper {
    public StudentReportChartHelper(PieChart chart) {
        super(chart, "Boys", "Girls");
    }
}
