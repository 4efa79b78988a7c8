package app.progress;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

/**
 * Base of the indeterminate animations (Material's IndeterminateAnimatorDelegate, package-private
 * there): the segment start and end fractions in values and one color per segment in colors, which
 * the drawable draws.
 */
public abstract class DrawingDelegate {
    public IndeterminateDrawable drawable;
    public final float[] values;
    public final int[] colors;

    protected DrawingDelegate(int segments) {
        this.values = new float[segments * 2];
        this.colors = new int[segments];
    }

    public abstract void start();

    public abstract void cancel();

    public abstract void invalidateAnimation();

    public abstract void reset();

    public abstract void setAnimationCallback(AnimationCallback animationCallback);

    public abstract void clearAnimationCallback();
}
