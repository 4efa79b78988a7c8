/*
 * Drives a linear indeterminate progress animation from four edge positions, each with its own
 * interpolator, offset and duration. A repeating 1800 ms head animator sets fraction through
 * FRACTION_PROPERTY, whose setter maps it to four clamped positions and redraws.
 * invalidateAnimation stops that loop and lets a one-shot tail animator run fraction to 1, after
 * which IndeterminateEndListener reports the end through endCallback.
 */
package app.progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import app.support.AppHelpers;

import com.obtero.gogallery.R;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import java.util.Arrays;

public final class LinearIndeterminateDelegate extends DrawingDelegate {
    public static final LinearFractionProperty FRACTION_PROPERTY = new LinearFractionProperty();
    /**
     * Per-edge timing in ms inside the 1800 ms cycle: edge i moves from LINE_OFFSETS[i] over
     * LINE_DURATIONS[i], so edge 0 runs from 1267 to 1800.
     */
    public static final int[] LINE_DURATIONS = {533, 567, 850, 750};
    public static final int[] LINE_OFFSETS = {1267, 1000, 333, 0};
    public ObjectAnimator headAnimator;
    public final Interpolator[] interpolators;
    public boolean restartPending = false;
    public float fraction = 0.0f;
    public AnimationCallback endCallback = null;
    public int colorIndex = 0;
    public ObjectAnimator tailAnimator;
    public final LinearProgressSpec spec;

    @Override
    public final void clearAnimationCallback() {
        this.endCallback = null;
    }

    public static final class LinearFractionProperty extends Property<LinearIndeterminateDelegate, Float> {
        private LinearFractionProperty() {
            super(Float.class, "animationFraction");
        }

        @Override
        public Float get(LinearIndeterminateDelegate linearIndeterminateDelegate) {
            return Float.valueOf(linearIndeterminateDelegate.fraction);
        }

        @Override
        public void set(LinearIndeterminateDelegate linearIndeterminateDelegate, Float f) {
            linearIndeterminateDelegate.fraction = f.floatValue();
            int playtime = (int) (linearIndeterminateDelegate.fraction * 1800.0f);
            for (int i = 0; i < 4; i++) {
                // At fraction 0.5, playtime is 900. Edge 2 gets the input (900-333)/850, about
                // 0.667, edge 0 gets a negative input and edge 3 gets 1.2; the clamp keeps each
                // result within 0..1.
                float interpolation = linearIndeterminateDelegate.interpolators[i].getInterpolation((float) (playtime - LinearIndeterminateDelegate.LINE_OFFSETS[i]) / LinearIndeterminateDelegate.LINE_DURATIONS[i]);
                linearIndeterminateDelegate.values[i] = Math.max(0.0f, Math.min(1.0f, interpolation));
            }
            // When restartPending is set, every color slot takes indicatorColors[colorIndex] once,
            // and then the flag is cleared.
            if (linearIndeterminateDelegate.restartPending) {
                Arrays.fill(linearIndeterminateDelegate.colors, AppHelpers.scaleAlpha(linearIndeterminateDelegate.spec.indicatorColors[linearIndeterminateDelegate.colorIndex], linearIndeterminateDelegate.drawable.alpha));
                linearIndeterminateDelegate.restartPending = false;
            }
            linearIndeterminateDelegate.drawable.invalidateSelf();
        }
    }

    public LinearIndeterminateDelegate(Context context, LinearProgressSpec linearProgressSpec) {
        super(2);
        this.spec = linearProgressSpec;
        this.interpolators = new Interpolator[]{AnimationUtils.loadInterpolator(context, R.animator.linear_indeterminate_line1_head_interpolator), AnimationUtils.loadInterpolator(context, R.animator.linear_indeterminate_line1_tail_interpolator), AnimationUtils.loadInterpolator(context, R.animator.linear_indeterminate_line2_head_interpolator), AnimationUtils.loadInterpolator(context, R.animator.linear_indeterminate_line2_tail_interpolator)};
    }

    @Override
    public final void start() {
        // Both animators are built once. The head repeats forever, while the tail is a single run
        // started only by invalidateAnimation.
        if (this.headAnimator == null) {
            this.headAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0f, 1.0f);
            this.headAnimator.setDuration(1800L);
            this.headAnimator.setInterpolator(null);
            this.headAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.headAnimator.addListener(new LinearRestartListener(this));
        }
        if (this.tailAnimator == null) {
            // With a single value, ofFloat animates from the property's current value to 1;
            // invalidateAnimation later sets an explicit start and end.
            this.tailAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 1.0f);
            this.tailAnimator.setDuration(1800L);
            this.tailAnimator.setInterpolator(null);
            this.tailAnimator.addListener(new IndeterminateEndListener(this));
        }
        resetState();
        this.headAnimator.start();
    }

    @Override
    public final void reset() {
        resetState();
    }

    /**
     * Unlike the contiguous delegate, this leaves restartPending alone. It resets colorIndex and
     * gives colors[0] and colors[1] the first indicator color at the drawable's alpha.
     */
    public final void resetState() {
        this.colorIndex = 0;
        int color = AppHelpers.scaleAlpha(this.spec.indicatorColors[0], this.drawable.alpha);
        this.colors[0] = color;
        this.colors[1] = color;
    }

    @Override
    public final void cancel() {
        if (this.headAnimator != null) {
            this.headAnimator.cancel();
        }
    }

    @Override
    public final void setAnimationCallback(AnimationCallback animationCallback) {
        this.endCallback = animationCallback;
    }

    @Override
    public final void invalidateAnimation() {
        // Skipped while the tail is already running, so repeated calls don't restart it. When the
        // drawable is hidden the head stops but no tail runs, so endCallback isn't called.
        if (this.tailAnimator != null && !this.tailAnimator.isRunning()) {
            cancel();
            if (this.drawable.isVisible()) {
                this.tailAnimator.setFloatValues(this.fraction, 1.0f);
                // The tail covers only the rest of the cycle: fraction 0.25 gives 0.75 * 1800 =
                // 1350 ms.
                this.tailAnimator.setDuration((long) ((1.0f - this.fraction) * 1800.0f));
                this.tailAnimator.start();
            }
        }
    }
}
