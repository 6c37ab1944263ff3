/*
 * An image view that fits its drawable to the view, then allows pinch zoom between 1x and 4x of
 * that fitted size, dragging while zoomed, and a double tap that refits. Every transform goes into
 * one Matrix, which is applied with MATRIX scale type. savedScale tracks the zoom relative to the
 * fitted size. origWidth and origHeight hold the fitted image size, and viewWidth and viewHeight
 * come from onMeasure. All three touch paths (scale, drag, refit) read these fields, and each
 * change to the matrix is followed by fixTranslation, which keeps the image edges within the view.
 * fitToScreen needs both a measured size and a drawable with nonzero intrinsic size before it can
 * set the scale.
 */
package com.telsaria.taxi.mobile.driver.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.IdEnum;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

public class ScaleableImageView extends AppCompatImageView {
    /**
     * Touch mode: DRAGGING starts on finger down, ZOOM starts when a pinch begins, and NONE is set
     * when a second pointer lifts.
     */
    private enum State implements IdEnum<Integer> {
        NONE(0), DRAGGING(1), ZOOM(2);

        private int id;

        State(int id) {
            this.id = id;
        }

        @Override
        public Integer getId() {
            return this.id;
        }
    }

    protected Logger logger;
    /**
     * Limits apply to savedScale, so 1 means the fitted size and 4 means four times that size.
     */
    private final static float MIN_SCALE = 1f;
    private final static float MAX_SCALE = 4f;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private Matrix matrix;
    private float[] matrixValues;
    private State mode = State.NONE;

    private float savedScale = 1f;
    /**
     * Width and height the image has on screen at savedScale 1. They stay 0 until fitToScreen sees
     * a usable drawable.
     */
    private float origWidth = 0f;
    private float origHeight = 0f;
    private float viewWidth = 0f;
    private float viewHeight = 0f;

    private final PointF lastTouchPosition = new PointF();
    private final PointF startTouchPosition = new PointF();

    public ScaleableImageView(Context context) {
        super(context);
        init(context);
    }

    public ScaleableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Fills the logger field through the matching metacode class.
        MetaHelper.createLoggers(this);

        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, getScaleListener());
        gestureDetector = new GestureDetector(context, getGestureListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // MATRIX scale type makes the view draw with the matrix set above, instead of its own
        // fitting.
        setScaleType(ImageView.ScaleType.MATRIX);
        setOnTouchListener(this::onTouch);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The image is refitted on measure only when it is not zoomed, so a relayout does not
        // throw away the user's zoom. A pinch that returns exactly to the minimum also counts as
        // unzoomed.
        if (savedScale == 1) {
            fitToScreen();
        }
    }

    /**
     * Every callback has a do-nothing default, so the anonymous listener below only overrides
     * onDoubleTap.
     */
    private interface OnGestureDetectorListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener{
        @Override
        default boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        default void onShowPress(MotionEvent e) {

        }

        @Override
        default boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        default boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        default void onLongPress(MotionEvent e) {
        }

        @Override
        default boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        default boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        default boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        default boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }

    private ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                ScaleableImageView.this.onScaleBegin();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                ScaleableImageView.this.onScale(detector);
                return true;
            }
        };
    }

    private void onScaleBegin() {
        mode = State.ZOOM;
    }

    private void onScale(ScaleGestureDetector detector) {
        // Example: with savedScale 3 and a factor of 1.5 the product is 4.5. That gets clamped to
        // 4, and the factor applied to the matrix becomes 4/3, so the matrix reaches exactly the
        // clamped scale.
        float mScaleFactor = detector.getScaleFactor();
        float origScale = savedScale;
        savedScale *= mScaleFactor;
        if (savedScale > MAX_SCALE) {
            savedScale = MAX_SCALE;
            mScaleFactor = MAX_SCALE / origScale;
        } else if (savedScale < MIN_SCALE) {
            savedScale = MIN_SCALE;
            mScaleFactor = MIN_SCALE / origScale;
        }

        // If the scaled image still fits the view in either dimension, zooming happens around the
        // view centre. Otherwise it happens around the pinch focus point.
        if (origWidth * savedScale <= viewWidth || origHeight * savedScale <= viewHeight) {
            matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
        } else {
            matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
        }

        fixTranslation();
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event before the drag logic runs. A pinch start switches mode
        // to ZOOM, and drags are then ignored until the next finger down.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        PointF currentTouchPosition = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mode = State.DRAGGING;
                lastTouchPosition.set(currentTouchPosition);
                startTouchPosition.set(lastTouchPosition);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == State.DRAGGING) {
                    float deltaX = currentTouchPosition.x - lastTouchPosition.x;
                    float deltaY = currentTouchPosition.y - lastTouchPosition.y;
                    // Drag deltas are zeroed on each axis where the zoomed image fits inside the
                    // view, so a smaller image cannot be pushed around.
                    float fixTransX = getFixDragTrans(deltaX, viewWidth, origWidth * savedScale);
                    float fixTransY = getFixDragTrans(deltaY, viewHeight, origHeight * savedScale);
                    matrix.postTranslate(fixTransX, fixTransY);
                    fixTranslation();
                    lastTouchPosition.x = currentTouchPosition.x;
                    lastTouchPosition.y = currentTouchPosition.y;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                mode = State.NONE;
                break;
        }

        // The matrix is reapplied after every event. Returning false lets the view's own click
        // handling also see the touch.
        setImageMatrix(matrix);

        return false;
    }

    private void onDoubleTap(MotionEvent e) {
        fitToScreen();
    }

    /**
     * The image is moved back so that it covers the view on axes where it is larger, and stays
     * inside the view on axes where it is smaller.
     */
    private void fixTranslation() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = getFixTranslation(transX, viewWidth, origWidth * savedScale);
        float fixTransY = getFixTranslation(transY, viewHeight, origHeight * savedScale);

        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * Returns the shift that brings trans into the allowed range. Example: view 1000, content 1500
     * gives the range -500..0, so a trans of -600 returns 100. View 1000, content 800 gives the
     * range 0..200, so a trans of 250 returns -50.
     */
    private float getFixTranslation(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;

        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans) return -trans + minTrans;
        if (trans > maxTrans) return -trans + maxTrans;
        return 0;
    }

    private float getFixDragTrans(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    private void fitToScreen() {
        // The zoom is reset even when there is no drawable to fit.
        savedScale = 1;
        Drawable drawable = getDrawable();
        // Returns early when there is no drawable or its intrinsic size is 0, which also avoids
        // dividing by zero below.
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }
        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();

        float scaleX = viewWidth / (float) bmWidth;
        float scaleY = viewHeight / (float) bmHeight;
        // Example: a 1080x1920 view with a 540x540 drawable gives scaleX 2 and scaleY about 3.56.
        // The smaller value, 2, is used, so the image becomes 1080x1080 with 840 spare pixels
        // vertically, and it is moved down by 420 to centre it.
        float scale = Math.min(scaleX, scaleY);

        matrix.setScale(scale, scale);

        // Center the image
        float redundantYSpace = viewHeight - (scale * bmHeight);
        float redundantXSpace = viewWidth - (scale * bmWidth);
        matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);

        setImageMatrix(matrix);

        // The fitted size, measured in view pixels. This is the base size that the drag and clamp
        // calculations multiply by savedScale.
        origWidth = viewWidth - redundantXSpace;
        origHeight = viewHeight - redundantYSpace;
    }

    private GestureDetector.OnGestureListener getGestureListener() {
        return new OnGestureDetectorListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ScaleableImageView.this.onDoubleTap(e);
                // Returning false leaves the double-tap event unconsumed after the refit.
                return false;
            }
        };
    }
}
