/*
 * Maps each branch to one bar whose height is its student count, and to a BarUi that carries the
 * name, address and the same count for the marker.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary.chart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import np.net.dynamic.dynamiccems.data.local.chart.BarUi;
import np.net.dynamic.dynamiccems.data.remote.response.admin.BranchWiseStudentCountColl;

/**
 * Students per branch.
 */
public class BranchWiseReportChartHelper extends BarUiChartHelper<BranchWiseStudentCountColl> {
    public BranchWiseReportChartHelper(BarChart chart) {
        super(chart, "Students per branch");
    }

    @Override
    BarUi toBarUi(BranchWiseStudentCountColl item) {
        return BarUi.ofSchool(item.getBranchName(), item.getAddress(), item.getNoOfStudent());
    }

    @Override
    BarEntry toBarEntry(int x, BranchWiseStudentCountColl item) {
        // For example, a branch with 340 students at index 2 becomes a bar at x = 2 with height
        // 340. A null count throws when it is unboxed to float.
        return new BarEntry(x, item.getNoOfStudent());
    }
}
