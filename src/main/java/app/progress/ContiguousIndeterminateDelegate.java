/*
 * Drives a contiguous indeterminate linear progress animation. An endless 333 ms linear animator
 * feeds a fraction into FRACTION_PROPERTY, whose setter turns it into segment positions in values,
 * rotates colors and redraws the drawable. start and reset reload the colors before each run.
 */
package app.progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;

import app.support.AppHelpers;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import java.util.Arrays;

public final class ContiguousIndeterminateDelegate extends DrawingDelegate {
    public static final ContiguousFractionProperty FRACTION_PROPERTY = new ContiguousFractionProperty();
    public ObjectAnimator animator;
    public float fraction;
    public FastOutSlowInInterpolator interpolator;
    public final LinearProgressSpec spec;
    /**
     * Index into spec.indicatorColors of the color brought in at the next shift; it starts at 1
     * because resetState fills every slot with color 0.
     */
    public int colorIndex = 1;
    public boolean restartPending = false;

    @Override
    public final void cancel() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    /**
     * Empty because no end callback is kept, so setAnimationCallback, clearAnimationCallback and
     * invalidateAnimation do nothing here.
     */
    @Override
    public final void clearAnimationCallback() {
    }

    @Override
    public final void invalidateAnimation() {
    }

    @Override
    public final void setAnimationCallback(AnimationCallback animationCallback) {
    }

    public ContiguousIndeterminateDelegate(LinearProgressSpec linearProgressSpec) {
        super(3);
        this.spec = linearProgressSpec;
        this.interpolator = new FastOutSlowInInterpolator();
    }

    @Override
    public final void start() {
        // The animator is built once and reused by later start calls.
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0f, 1.0f);
            this.animator.setDuration(333L);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            this.animator.addListener(new ContiguousRestartListener(this));
        }
        resetState();
        this.animator.start();
    }

    @Override
    public final void reset() {
        resetState();
    }

    /**
     * Gives every color slot the first indicator color scaled by the drawable's alpha, and sets
     * restartPending so a coming frame shifts in a new color.
     */
    public final void resetState() {
        this.restartPending = true;
        this.colorIndex = 1;
        Arrays.fill(this.colors, AppHelpers.scaleAlpha(this.spec.indicatorColors[0], this.drawable.alpha));
    }

    public static final class ContiguousFractionProperty extends Property<ContiguousIndeterminateDelegate, Float> {
        private ContiguousFractionProperty() {
            super(Float.class, "animationFraction");
        }

        @Override
        public Float get(ContiguousIndeterminateDelegate delegate) {
            return Float.valueOf(delegate.fraction);
        }

        @Override
        public void set(ContiguousIndeterminateDelegate delegate, Float f) {
            delegate.fraction = f.floatValue();
            // For example, fraction 0.5 gives playtime 166 and fractionInRange 166/667, about
            // 0.249; the second pair of values uses the same input shifted forward.
            int playtime = (int) (delegate.fraction * 333.0f);
            delegate.values[0] = 0.0f;
            float fractionInRange = (float) playtime / 667;
            delegate.values[2] = delegate.interpolator.getInterpolation(fractionInRange);
            delegate.values[1] = delegate.interpolator.getInterpolation(fractionInRange);
            float interpolation = delegate.interpolator.getInterpolation(fractionInRange + 0.49925038f);
            delegate.values[4] = interpolation;
            delegate.values[3] = interpolation;
            delegate.values[5] = 1.0f;
            // Shift the colors once the second segment has started growing
            if (delegate.restartPending && delegate.values[3] < 1.0f) {
                // Runs once per restart because restartPending is cleared below: colors move down
                // one slot and colors[0] takes indicatorColors[colorIndex].
                int[] colors = delegate.colors;
                colors[2] = colors[1];
                colors[1] = colors[0];
                colors[0] = AppHelpers.scaleAlpha(delegate.spec.indicatorColors[delegate.colorIndex], delegate.drawable.alpha);
                delegate.restartPending = false;
            }
            delegate.drawable.invalidateSelf();
        }
    }
}
