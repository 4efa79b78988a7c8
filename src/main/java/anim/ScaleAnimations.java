package anim;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Interpolators of the scroll-to-top button's scale in and scale out.
 */
public final class ScaleAnimations {
    public static final TimeInterpolator SHOW_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator HIDE_INTERPOLATOR = new FastOutLinearInInterpolator();
}
