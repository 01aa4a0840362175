/*
 * Adds no behavior to CircleImageView. The three constructors only forward their arguments, so it
 * can be built in code or inflated from XML with attributes and a default style.
 */
package np.net.dynamic.dynamiccems.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * An image cropped to a circle.
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
