/*
 * Turns pinch steps into one accumulating transform matrix and hands that matrix to a listener
 * after each step. Each onScale builds a scale about the gesture focus and appends it to
 * drawMatrix, so successive pinches compound.
 */
package np.net.dynamic.dynamiccems.ui.teacher.hwmark;

import android.graphics.Matrix;
import android.graphics.Path;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ScaleGesture extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private ImageView mImageView;
    Matrix drawMatrix = new Matrix();
    Path transformedPath = new Path();
    OnMatrixUpdateListener onMatrixUpdateListener;

    /**
     * Receives the accumulated matrix after every scale step.
     */
    interface OnMatrixUpdateListener{
        void onUpdate(Matrix matrix);

    }

    public ScaleGesture(ImageView mImageView, OnMatrixUpdateListener onMatrixUpdateListener) {
        this.mImageView = mImageView;
        this.onMatrixUpdateListener = onMatrixUpdateListener;
    }

    private float mScaleFactor = 1.f;

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true means to continue with this event (transform)
        return super.onScaleBegin(detector);
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Matrix transformationMatrix = new Matrix();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();

        //Zoom focus is where the fingers are centered
        transformationMatrix.postTranslate(-focusX, -focusY);
        // With focus (100,100) and factor 2, the point (110,100) goes to (10,0), then (20,0), then
        // (120,100), while the focus point itself stays fixed.
        transformationMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor());
        transformationMatrix.postTranslate(focusX, focusY);

        // postConcat applies this step after all earlier ones, so the zoom keeps building on the
        // current view.
        drawMatrix.postConcat(transformationMatrix);
        // The same matrix object is passed each time, so a listener that keeps it sees later steps
        // too.
        onMatrixUpdateListener.onUpdate(drawMatrix);
        return true;
    }
}
