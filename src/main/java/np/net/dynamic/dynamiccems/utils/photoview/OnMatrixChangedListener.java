package np.net.dynamic.dynamiccems.utils.photoview;

import android.graphics.RectF;

/**
 * Receives the drawable's new displayed bounds after each matrix change.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);

}
