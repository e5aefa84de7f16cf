/*
 * Keeps finished strokes in an offscreen bitmap and only the stroke in progress in path. onDraw
 * paints the bitmap and then the live path, and lifting the finger moves the path into the bitmap.
 * save writes that bitmap, optionally cropped by clearBlank, and clear erases it. The view must be
 * laid out before save, because the bitmap is only created in onSizeChanged.
 */
package com.mz.djt.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: draws the finger's strokes and saves them as a PNG.
 */
public class LinePathView extends View {

    private Paint paint;
    private Path path = new Path();
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float lastX, lastY;
    /**
     * True once a stroke has been drawn since the last clear.
     */
    private boolean isTouched = false;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // A size change replaces the bitmap with a blank one, so strokes drawn before the
            // change are lost.
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) canvas.drawBitmap(cacheBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move draws a curve with the previous touch as its control point, ending
                // halfway to the new one, which smooths the line. At finger-up, lineTo finishes
                // the last half.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                // Only movement marks the pad as signed, so a tap without movement leaves
                // getTouched false.
                isTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // The stroke is committed to the bitmap, then reset so it is not drawn twice.
                if (cacheCanvas != null) cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        return true;
    }

    public boolean getTouched() {
        return isTouched;
    }

    public void clear() {
        if (cacheBitmap != null) cacheBitmap.eraseColor(Color.TRANSPARENT);
        path.reset();
        isTouched = false;
        invalidate();
    }

    /**
     * Writes the signature as a PNG to path. With clearBlank the empty border is cut off, leaving
     * blank pixels around the strokes.
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        Bitmap bitmap = cacheBitmap;
        if (clearBlank) {
            bitmap = clearBlank(bitmap, blank);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Bitmap clearBlank(Bitmap bp, int blank) {
        int width = bp.getWidth();
        int height = bp.getHeight();
        int left = width, top = height, right = -1, bottom = -1;
        int[] pixels = new int[width * height];
        bp.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any pixel that is not fully transparent (value 0) counts as ink and widens the
                // box to cover it.
                if (pixels[y * width + x] != Color.TRANSPARENT) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // right stays -1 only when no pixel has ink, and then the whole bitmap is saved uncropped.
        if (right < 0) return bp;
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(width - 1, right + blank);
        bottom = Math.min(height - 1, bottom + blank);
        // The margin is clamped to the bitmap. Strokes spanning x 100 to 300 with blank 20 give
        // left 80, right 320 and a width of 241 pixels, while strokes touching an edge get no
        // margin on that side.
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
