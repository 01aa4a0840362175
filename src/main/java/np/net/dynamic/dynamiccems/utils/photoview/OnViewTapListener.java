package np.net.dynamic.dynamiccems.utils.photoview;

import android.view.View;

/**
 * Reports taps with the tapped view and its tap coordinates.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a View.
     */
    void onViewTap(View view, float x, float y);
}
