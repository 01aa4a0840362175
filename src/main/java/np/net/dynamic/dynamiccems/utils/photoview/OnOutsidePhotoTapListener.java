package np.net.dynamic.dynamiccems.utils.photoview;

import android.widget.ImageView;

/**
 * Receives taps that land in the view but outside the drawn photo.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive where the user taps outside a photo.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
