/*
 * Callbacks for photo gestures: drag offsets, fling start and velocity, and scale with its focus
 * point.
 */
package np.net.dynamic.dynamiccems.utils.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
