/*
 * Maps each school to one bar of its student count at x = its index, and to a BarUi holding the
 * name, address and count for the marker. A null count throws when it is unboxed.
 */
package np.net.dynamic.dynamiccems.ui.admin.summary.chart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import np.net.dynamic.dynamiccems.data.local.chart.BarUi;
import np.net.dynamic.dynamiccems.data.remote.response.admin.SchoolList;

/**
 * Students per school.
 */
public class SchoolListChartHelper extends BarUiChartHelper<SchoolList> {
    public SchoolListChartHelper(BarChart chart) {
        super(chart, "Students per school");
    }

    @Override
    BarUi toBarUi(SchoolList item) {
        return BarUi.ofSchool(item.getSchoolName(), item.getAddress(), item.getNoOfStudent());
    }

    @Override
    BarEntry toBarEntry(int x, SchoolList item) {
        return new BarEntry(x, item.getNoOfStudent());
    }
}
