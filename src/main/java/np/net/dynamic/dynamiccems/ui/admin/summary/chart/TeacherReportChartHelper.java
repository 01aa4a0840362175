/*
 * A gender pie whose two slices are labeled Male and Female.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary.chart;

import com.github.mikephil.charting.charts.PieChart;

public class TeacherReportChartHelper extends GenderPieChartHelper {
    public TeacherReportChartHelper(PieChart chart) {
        super(chart, "Male", "Female");
    }
}
