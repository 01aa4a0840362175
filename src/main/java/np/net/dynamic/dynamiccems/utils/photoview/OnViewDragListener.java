package np.net.dynamic.dynamiccems.utils.photoview;

/**
 * Gets per-move deltas, not the total distance dragged.
 */
public interface OnViewDragListener {
    /**
     * Callback for when the Photo is Dragged.
     *
     * @param dx - The change of the coordinates in the x-direction
     * @param dy - The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);
}
