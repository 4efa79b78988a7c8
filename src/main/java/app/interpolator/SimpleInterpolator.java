package app.interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/** Material's standard easing curve. */
public class SimpleInterpolator extends FastOutSlowInInterpolator {
}
