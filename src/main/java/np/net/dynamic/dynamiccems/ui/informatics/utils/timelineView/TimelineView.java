package np.net.dynamic.dynamiccems.ui.informatics.utils.timelineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row's piece of a vertical timeline: a marker in the middle, with the line going up to the
 * row before and down to the row after, where there are such rows.
 */
public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineType = NORMAL;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4);
    }

    /**
     * The type of the row at position among total rows.
     */
    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) return ONLYONE;
        if (position == 0) return BEGIN;
        if (position == total - 1) return END;
        return NORMAL;
    }

    public void initLine(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (lineType == NORMAL || lineType == END) canvas.drawLine(x, 0, x, y, paint);
        if (lineType == NORMAL || lineType == BEGIN) canvas.drawLine(x, y, x, getHeight(), paint);
        canvas.drawCircle(x, y, Math.min(x, y) / 2, paint);
    }
}
