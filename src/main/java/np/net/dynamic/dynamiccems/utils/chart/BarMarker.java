/*
 * Popup marker for MPAndroidChart bar charts that describes the highlighted bar using a list
 * passed in through addData. The text views are looked up in field initializers. These run after
 * the super constructor has inflated layoutResource, so the layout must contain those ids. addData
 * has to be called before a bar is highlighted, because refreshContent reads the list.
 */
package np.net.dynamic.dynamiccems.utils.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.chart.BarUi;

public class BarMarker extends MarkerView {
    private ArrayList<BarUi> data;
    private TextView name = findViewById(R.id.school_name),
            address = findViewById(R.id.school_address), total = findViewById(R.id.total);

    public BarMarker(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof BarEntry){
            // The bar's x value is truncated to an int and used as the list index. An index past
            // the end returns early without calling super.refreshContent.
            int index = (int) ((BarEntry) e).getX();
            if (index >= data.size()) return;
            BarUi barUi = data.get(index);
            // Age-analysis bars show only their code, with the address and total hidden. Other
            // bars restore both views, since the same marker is reused between highlights.
            if (barUi.isAgeAnalysis()){
                name.setText(barUi.getCode());
                address.setVisibility(GONE);
                total.setVisibility(GONE);
            } else {
                name.setText(barUi.getSchoolName());
                address.setText(barUi.getAddress());
                total.setText(String.format("Total: %s", barUi.getTotalStr()));
                address.setVisibility(VISIBLE);
                total.setVisibility(VISIBLE);
            }
        } else {
            name.setText("" + Utils.formatNumber(e.getY(), 0, true));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker over the point and lifts it 10 px above it. Integer division is used,
        // so a 200×80 view gives (-100, -90).
        return new MPPointF(-(getWidth()/2), -(getHeight()+10));
    }

    public void addData(ArrayList<BarUi> data) {
        this.data = data;
    }
}
