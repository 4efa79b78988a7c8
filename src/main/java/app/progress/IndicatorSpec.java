/*
 * Reads the shared progress-indicator attributes from the theme and layout once, at construction,
 * and leaves checking them to each subclass's validate.
 */
package app.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.obtero.gogallery.R;

/**
 * Attributes every progress indicator reads (Material's BaseProgressIndicatorSpec, whose
 * validateSpec is package-private): the track corner radius and the indicator colors, an array or
 * one color, colorPrimary when unset.
 */
public abstract class IndicatorSpec {
    public int cornerRadius;
    public int[] indicatorColors;

    protected IndicatorSpec(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, R.styleable.BaseProgressIndicator, defStyleAttr, defStyleRes);
        this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.BaseProgressIndicator_trackCornerRadius, 0);
        Resources resources = context.getResources();
        int colorsId = typedArray.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, 0);
        // An indicatorColor that points at an array resource yields all its colors; anything else
        // is read as one color, falling back to the theme's colorPrimary, and to -1 (opaque white)
        // if that is unset.
        this.indicatorColors = colorsId != 0 && "array".equals(resources.getResourceTypeName(colorsId))
                ? resources.getIntArray(colorsId)
                : new int[]{typedArray.getColor(R.styleable.BaseProgressIndicator_indicatorColor, MaterialColors.getColor(context, R.attr.colorPrimary, -1))};
        // The TypedArray is fully read before it goes back to the pool, since it must not be used
        // after recycle.
        typedArray.recycle();
    }

    public abstract void validate();
}
