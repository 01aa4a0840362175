/*
 * Lets a user draw freehand strokes over the image shown in this view and export the result.
 * Touches build a smoothed path through onTouchStart, onTouchMove and onTouchEnd; on lift the path
 * is painted into an offscreen bitmap that onSizeChanged creates, and onDraw composites that
 * bitmap over the image under drawMatrix. One paint acts as pen or eraser depending on its
 * transfer mode. saveDrawing maps the offscreen bitmap into the source image's pixel space, merges
 * it onto a copy of that image and writes the result to the cache directory.
 */
package np.net.dynamic.dynamiccems.ui.teacher.hwmark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import np.net.dynamic.dynamiccems.R;

public class MarkImageView extends AppCompatImageView implements ScaleGesture.OnMatrixUpdateListener {


    /**
     * Minimum movement in pixels on either axis before a move extends the path, so finger jitter
     * below it adds no segments.
     */
    private static final float TOUCH_TOLERANCE = 4;
    public  int mWidthOfCanvas;
    public int mHeightOfCanvas;
    /**
     * Committed strokes at view size; created only in onSizeChanged, so enableZoom, onTouchEnd and
     * onDraw need a layout pass to have run first.
     */
    private Bitmap mVirtualCanvasBitmap;
    private Canvas mVirtualCanvas;
    /**
     * Stroke in progress, drawn live in onDraw and reset once it is committed to the offscreen
     * bitmap.
     */
    private Path mFingerPath;
    private Paint mVirtualCanvasBitmapPaint;
    private Paint mPaint;
    /**
     * Last accepted touch point, used as the control point of the next curve segment.
     */
    private float mX, mY;
    private Paint mIndicatorPaint;
    /**
     * A circle of radius 30 around the latest accepted point, shown while moving and cleared on
     * lift.
     */
    private Path mIndicatorPath;
    private ScaleGestureDetector scaleGesture;

    public MarkImageView(Context context) {
        super(context);
        doNecessarySetup(context);
    }


    public MarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doNecessarySetup(context);
    }

    public MarkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        doNecessarySetup(context);
    }

    /**
     * Called from every constructor; the brush starts as the accent color at width 32 with round
     * caps and joins, while the indicator is a thin blue outline.
     */
    public void doNecessarySetup(Context context){
        setWillNotDraw(false);

        mFingerPath = new Path();

        mVirtualCanvasBitmapPaint = new Paint(Paint.DITHER_FLAG);

        mIndicatorPaint = new Paint();
        mIndicatorPath = new Path();

        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setColor(Color.BLUE);
        mIndicatorPaint.setStyle(Paint.Style.STROKE);
        mIndicatorPaint.setStrokeJoin(Paint.Join.MITER);
        mIndicatorPaint.setStrokeWidth(4f);



        mPaint = new Paint();
        mPaint.setAntiAlias(false);
        mPaint.setDither(true);
        mPaint.setColor(ContextCompat.getColor(context,R.color.colorAccent));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(32);


        // This view serves both as the gesture's image and as its listener, so matrices it
        // produces arrive in onUpdate.
        scaleGesture = new ScaleGestureDetector(getContext(), new ScaleGesture(this,this));
    }

    /**
     * Sets the brush size
     */
    public void setSize(int size) {
        mPaint.setStrokeWidth(size);
    }


    /**
     * Enables eraser
     */
    public void enableEraser() {
        // CLEAR makes the brush remove pixels from the offscreen bitmap instead of adding color;
        // because onDraw gives strokes their own layer, the image underneath stays visible.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        isZoom = false;
    }

    /**
     * Enables highlighter.
     */
    public void enableHighlighter() {
        // A null transfer mode restores normal painting, which also ends eraser mode.
        mPaint.setXfermode(null);
        isZoom = false;
    }

    /**
     * Enables zoom
     */
    public void enableZoom(){
        // Sends later touches to the matrix branch of onTouchEvent instead of drawing.
        isZoom = true;
        mVirtualCanvas.save();
        invalidate();
    }

    public void setColor(int color){
        mPaint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change replaces the offscreen bitmap with an empty one, so strokes committed
        // before it are discarded.
        mWidthOfCanvas = w;
        mHeightOfCanvas = h;

        //constructs a mutable bitmap of width and height. can only be used to draw if its
        //canvas is used
        mVirtualCanvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //constructs a canvas with bitmap as the content
        mVirtualCanvas = new Canvas(mVirtualCanvasBitmap);
    }

    /**
     * Transform for the stroke layer in onDraw; onUpdate replaces the reference and zoom-mode
     * touches rewrite it in place.
     */
    Matrix drawMatrix = new Matrix();

    boolean isZoom= false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pairs with the restore at the end so the matrix change does not carry over to later
        // drawing on this canvas.
        canvas.save();

        canvas.setMatrix(drawMatrix);

        // The strokes get a layer of their own, so the eraser's CLEAR wipes strokes only and the
        // image drawn by super.onDraw stays.
        int strokesLayer = canvas.saveLayer(0, 0, mWidthOfCanvas, mHeightOfCanvas, null);
        // Committed strokes come first, then the stroke in progress with the live paint, so the
        // current stroke shows before it is committed.
        canvas.drawBitmap(mVirtualCanvasBitmap, 0, 0, mVirtualCanvasBitmapPaint);
        canvas.drawPath(mFingerPath, mPaint);
        canvas.restoreToCount(strokesLayer);
        // Drawn after the layer is restored, so eraser mode never clears the indicator circle.
        canvas.drawPath(mIndicatorPath, mIndicatorPaint);
        canvas.concat(drawMatrix);
        canvas.restore();
    }
    /**
     * Returns a new bitmap of bitmap1's size with bitmap2 centred on it; for 100x80 and 20x10 the
     * second bitmap's top-left lands at (40, 35), and a larger second bitmap gets negative offsets
     * and is cropped.
     */
    public Bitmap bitmapOverlayToCenter(Bitmap bitmap1, Bitmap bitmap2) {
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        int width2 = bitmap2.getWidth();
        int height2 = bitmap2.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, bitmap1.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, (float) (width*.5-width2*.5), (float) (height*.5-height2*.5), null);
        return resultBitmap;
    }


    private void onTouchStart(float x, float y) {
        mFingerPath.reset();
        mFingerPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void onTouchMove(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous point is the control point and the midpoint is the end, which rounds
            // corners; moving from (10,10) to (20,10) ends the curve at (15,10).
            mFingerPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            mIndicatorPath.reset();
            mIndicatorPath.addCircle(mX,mY,30,Path.Direction.CW);
        }
    }

    private void onTouchEnd() {
        // The midpoint scheme leaves the path half a segment short, so this line reaches the final
        // touch point before committing.
        mFingerPath.lineTo(mX, mY);
        mIndicatorPath.reset();

        // commit the path to our virtual canvas
        //so that if the invalidate() is called again, it will be rectified again.
        mVirtualCanvas.drawPath(mFingerPath, mPaint);

        // kill this so we don't double draw
        mFingerPath.reset();
    }


    /**
     * Requires the shown drawable to be a BitmapDrawable, since it is cast without a check.
     */
    public File saveDrawing(){
        BitmapDrawable drawable  =  (BitmapDrawable) getDrawable();
        Bitmap bmp = drawable.getBitmap();
        int h = bmp.getHeight();
        // Extracting at the bitmap's own size keeps its dimensions, and the ARGB_8888 copy made
        // next is mutable so strokes can be drawn onto it.
        Bitmap originalBitmap = ThumbnailUtils.extractThumbnail(bmp, bmp.getWidth(),h);
        originalBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Bitmap drawingBitmap = mVirtualCanvasBitmap.copy(Bitmap.Config.ARGB_8888,true);
        Matrix viewToImage = new Matrix();
        // Inverting the image matrix maps view coordinates to drawable coordinates; the padding
        // shift is applied before it and the intrinsic-to-pixel scale after it.
        getImageMatrix().invert(viewToImage);
        viewToImage.preTranslate(-getPaddingLeft(), -getPaddingTop());
        // Worked example: with padding 10 and an image matrix that doubles the drawable, view
        // point (30,30) becomes (20,20), then (10,10), then (20,20) if the bitmap is twice its
        // intrinsic size.
        viewToImage.postScale((float) bmp.getWidth() / drawable.getIntrinsicWidth(), (float) h / drawable.getIntrinsicHeight());
        new Canvas(originalBitmap).drawBitmap(drawingBitmap, viewToImage, null);
        return storeImage(originalBitmap);
    }

    private File storeImage(Bitmap image) {
        // Every call writes to the same cache file, so each save overwrites the previous one.
        File pictureFile = new File(getContext().getCacheDir(), "name_of_File.png");
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            System.out.println("DEBUG: There was an error while saving "+e.getLocalizedMessage());
            // A failed write returns null instead of a file, so callers must check the result.
            return null;
        }
        return pictureFile;
    }


    /**
     * Always consumes the event. In zoom mode the touch position rewrites drawMatrix; otherwise
     * down, move and up drive the stroke, and other actions such as cancel are ignored, leaving
     * the stroke in progress uncommitted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if(isZoom){
            if(drawMatrix == null){
                drawMatrix = new Matrix();
            }
            drawMatrix.setTranslate(50,50);
            drawMatrix.setScale(x,y);
            invalidate();
        }else{
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchStart(x,y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(x,y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchEnd();
                    invalidate();
                    break;
            }
        }

        return true;
    }

    /**
     * Keeps the gesture's own matrix object rather than a copy, then redraws.
     */
    @Override
    public void onUpdate(Matrix drawMatrix) {
        this.drawMatrix = drawMatrix;
        invalidate();
    }

    /**
     * Leaves the transfer mode as it is, so after enableEraser this changes the eraser's width and
     * color but keeps it erasing.
     */
    public void enablePencil(int size, int color) {
        mPaint.setStrokeWidth(size);
        mPaint.setColor(color);
    }
}
