// Stand-in for MPAndroidChart's PieChart: slices as arcs from the top, clockwise, values written on them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are written as their share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getY();
        return total;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.45f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PieDataSet set = data == null ? null : data.getDataSetByIndex(0);
        float total = set == null ? 0 : total(set);
        if (total > 0) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius(), angle = 270;
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            valueTextPaint();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = set.getEntryForIndex(i).getY(), sweep = 360 * value / total;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
                double middle = Math.toRadians(angle + sweep / 2);
                float x = cx + (float) Math.cos(middle) * r * 0.7f, y = cy + (float) Math.sin(middle) * r * 0.7f;
                // This stub writes only the values; MPAndroidChart's PieChart also writes each
                // entry's label on its slice and draws a legend by default.
                String text = data.getValueFormatter().getFormattedValue(usePercentValues ? value / total * 100 : value);
                canvas.drawText(text, x, y, textPaint);
                if (highlighted != null && (int) highlighted.getX() == i) {
                    markerX = x;
                    markerY = y;
                }
                angle += sweep;
            }
            if (drawHole) {
                // This stub paints only the white hole; MPAndroidChart also draws a translucent
                // ring around the hole by default.
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, r * 0.5f, paint);
            }
        }
        super.onDraw(canvas);
    }

    /** The highlight's x is the slice index. */
    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (data == null) return null;
        PieDataSet set = data.getDataSetByIndex(0);
        int index = (int) h.getX();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = data.getDataSetByIndex(0);
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f, total = total(set);
        if (total <= 0 || Math.hypot(dx, dy) > radius()) return null;
        // Degrees clockwise from the top, where the first slice starts.
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360, start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getY();
            start += 360 * value / total;
            if (angle < start) return new Highlight(i, value, 0);
        }
        return null;
    }
}
