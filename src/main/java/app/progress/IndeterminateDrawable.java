/*
 * Paints one filled rectangle per delegate segment across the bounds, colored from the delegate's
 * colors; the delegate runs the animation and calls invalidateSelf to trigger redraws.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the segments of its delegate across its bounds (Material's IndeterminateDrawable); the
 * delegate scales the segment colors by alpha.
 */
public final class IndeterminateDrawable extends Drawable {
    public final DrawingDelegate delegate;
    public int alpha = 255;
    private final Paint paint = new Paint();

    public IndeterminateDrawable(DrawingDelegate delegate) {
        this.delegate = delegate;
        // The back-reference lets the delegate read alpha and invalidate this drawable.
        delegate.drawable = this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        for (int i = 0; i < delegate.colors.length; i++) {
            paint.setColor(delegate.colors[i]);
            // Segment i runs between fractions values[2i] and values[2i+1] of the width; with left
            // 0, width 200 and fractions 0.25 to 0.5 it spans 50 to 100, and min/max let reversed
            // pairs draw too.
            float start = bounds.left + bounds.width() * delegate.values[2 * i];
            float end = bounds.left + bounds.width() * delegate.values[2 * i + 1];
            canvas.drawRect(Math.min(start, end), bounds.top, Math.max(start, end), bounds.bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
