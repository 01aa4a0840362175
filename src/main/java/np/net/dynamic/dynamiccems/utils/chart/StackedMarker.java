/*
 * Popup marker for a stacked attendance bar chart. It shows the class name and the present,
 * absent, late and leave counts of the highlighted bar. The counts come from the list passed in
 * through addData, which must be set before any highlight. The marker is placed centred above the
 * touched point.
 */
package np.net.dynamic.dynamiccems.utils.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.remote.response.admin.ClassWiseAttendance;

public class StackedMarker extends MarkerView {

    private TextView schoolName= findViewById(R.id.school_name), present= findViewById(R.id.present),
            absent= findViewById(R.id.absent), late= findViewById(R.id.late), leave= findViewById(R.id.leave);
    private ArrayList<ClassWiseAttendance> data;

    public StackedMarker(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof BarEntry){
            // The truncated x value indexes into the list, so entries must use x = 0, 1, 2 in the
            // same order as the list. An index past the end returns early without calling
            // super.refreshContent.
            int index = (int) ((BarEntry) e).getX();
            if (index >= data.size()) return;
            ClassWiseAttendance attendance = data.get(index);
            schoolName.setText(String.format("Class %s", attendance.getClassName()));
            present.setText(String.format("present - %s", attendance.getPresent()));
            absent.setText(String.format("absent - %s", attendance.getAbsent()));
            late.setText(String.format("late - %s", attendance.getLate()));
            leave.setText(String.format("leave - %s", attendance.getLeave()));
        }
        // A non-bar entry leaves whatever text was shown before.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Uses float division, so odd widths keep the half pixel. For example, a 201×60 view gives
        // (-100.5, -70).
        return new MPPointF(-((getWidth()*1.0f)/2) * 1.0f, -(getHeight()+10) * 1.0f);
    }

    public void addData(ArrayList<ClassWiseAttendance> data) {
        this.data = data;
    }
}
