// Stand-in for MPAndroidChart's BarChart: bars as rectangles, one slot per x from 0, data sets side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Number of x slots: the largest entry x plus one. */
    private int slotCount() {
        int slots = 0;
        for (BarDataSet set : data.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++)
                slots = Math.max(slots, (int) set.getEntryForIndex(i).getX() + 1);
        return slots;
    }

    private float barWidth(int slots) {
        return getWidth() * 0.8f / slots / data.getDataSetCount();
    }

    /**
     * This stub sets the bars of several data sets side by side within each x slot, whereas
     * MPAndroidChart draws them on top of one another at the same x unless groupBars is called.
     */
    private float barLeft(float x, int dataSetIndex, int slots) {
        float slot = getWidth() / (float) slots;
        return x * slot + slot * 0.1f + dataSetIndex * barWidth(slots);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int slots = data == null ? 0 : slotCount();
        if (slots > 0) {
            float max = 0;
            for (BarDataSet set : data.getDataSets())
                for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
            // This stub draws no axes, grid lines or legend, all of which MPAndroidChart's
            // BarChart draws by default.
            valueTextPaint();
            float top = textPaint.getTextSize() * 1.5f, scale = max > 0 ? (getHeight() - top) / max : 0;
            float width = barWidth(slots);
            for (int d = 0; d < data.getDataSetCount(); d++) {
                BarDataSet set = data.getDataSetByIndex(d);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    float left = barLeft(e.getX(), d, slots), bottom = getHeight();
                    float[] parts = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                    for (int k = 0; k < parts.length; k++) {
                        paint.setColor(set.getColor(e.getYVals() != null ? k : i));
                        canvas.drawRect(left, bottom - parts[k] * scale, left + width, bottom, paint);
                        bottom -= parts[k] * scale;
                    }
                    canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY()), left + width / 2, bottom - dp(3), textPaint);
                    if (highlighted != null && highlighted.getDataSetIndex() == d && highlighted.getX() == e.getX()) {
                        markerX = left + width / 2;
                        markerY = bottom;
                    }
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSetCount()) return null;
        BarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++)
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        return null;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int slots = slotCount();
        if (slots == 0) return null;
        int slot = (int) (x / (getWidth() / (float) slots));
        int dataSetIndex = (int) ((x - barLeft(slot, 0, slots)) / barWidth(slots));
        if (dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) return null;
        Entry e = getEntryForHighlight(new Highlight(slot, 0, dataSetIndex));
        return e == null ? null : new Highlight(slot, e.getY(), dataSetIndex);
    }
}
