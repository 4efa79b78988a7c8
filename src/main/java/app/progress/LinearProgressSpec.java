/*
 * Reads linear progress indicator attributes from the theme and style on top of IndicatorSpec,
 * then checks the limits of the contiguous animation. drawHorizontallyInverse is derived last and
 * is true only for the right-to-left direction.
 */
package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obtero.gogallery.R;

public final class LinearProgressSpec extends IndicatorSpec {
    public boolean drawHorizontallyInverse;
    public int indeterminateAnimationType;
    public int indicatorDirection;

    public LinearProgressSpec(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.linearProgressIndicatorStyle, R.style.Widget_MaterialComponents_LinearProgressIndicator);
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, R.styleable.LinearProgressIndicator, R.attr.linearProgressIndicatorStyle, R.style.Widget_MaterialComponents_LinearProgressIndicator);
        // Missing attributes fall back to the disjoint animation and the left-to-right direction.
        this.indeterminateAnimationType = typedArray.getInt(R.styleable.LinearProgressIndicator_indeterminateAnimationType, LinearProgressIndicator.INDETERMINATE_ANIMATION_TYPE_DISJOINT);
        this.indicatorDirection = typedArray.getInt(R.styleable.LinearProgressIndicator_indicatorDirectionLinear, LinearProgressIndicator.INDICATOR_DIRECTION_LEFT_TO_RIGHT);
        // The TypedArray is recycled before validate, which reads fields rather than the array.
        typedArray.recycle();
        validate();
        this.drawHorizontallyInverse = this.indicatorDirection == LinearProgressIndicator.INDICATOR_DIRECTION_RIGHT_TO_LEFT;
    }

    @Override // app.progress.IndicatorSpec
    public final void validate() {
        // Contiguous mode needs a corner radius of zero or less and at least three indicator
        // colors; ContiguousIndeterminateDelegate shifts colors through slots 0 to 2 and starts
        // colorIndex at 1.
        if (this.indeterminateAnimationType == LinearProgressIndicator.INDETERMINATE_ANIMATION_TYPE_CONTIGUOUS) {
            if (this.cornerRadius > 0) {
                throw new IllegalArgumentException("Rounded corners are not supported in contiguous indeterminate animation.");
            }
            if (this.indicatorColors.length < 3) {
                throw new IllegalArgumentException("Contiguous indeterminate animation must be used with 3 or more indicator colors.");
            }
        }
    }
}
