package com.telsaria.china.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Canvas the user signs on with a finger. It tells its listener when a stroke starts (true) and
 * ends (false), so that a scrolling parent can hold still meanwhile. A signature saved before can
 * be drawn back in as a bitmap.
 */
public class SignCanvasView extends View {

    /**
     * Told whether the user is drawing right now.
     */
    public interface OnDrawSignListener {
        void onDrawSign(boolean drawing);
    }

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean signed;
    private OnDrawSignListener onDrawSignListener;

    public SignCanvasView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    public SignCanvasView setOnDrawSignListener(OnDrawSignListener listener) {
        onDrawSignListener = listener;
        return this;
    }

    /**
     * Shows the bitmap, scaled to the canvas, under what is drawn from now on.
     */
    public void drawBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Wipes the signature and the bitmap.
     */
    public void clear() {
        path.reset();
        bitmap = null;
        signed = false;
        invalidate();
    }

    /**
     * @return true while nothing is drawn and no bitmap is shown
     */
    public boolean isBlank() {
        return !signed && bitmap == null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                // a dot for a tap
                path.lineTo(x + 0.1f, y);
                signed = true;
                notifyDrawing(true);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                notifyDrawing(false);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void notifyDrawing(boolean drawing) {
        if (onDrawSignListener != null) {
            onDrawSignListener.onDrawSign(drawing);
        }
    }
}
