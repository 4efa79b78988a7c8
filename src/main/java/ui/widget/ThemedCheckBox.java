/*
 * A checkbox that can tint its button with colors taken from the current Material theme and can
 * center the button when it has no text. The constructor wraps the context in the Material theme
 * overlay and reads the button tint, the theme-color flag and the centering flag, applying an
 * explicit tint at once. The theme tint is applied on attach, only if no tint exists, and is built
 * lazily and cached. onDraw shifts the canvas to center the button and moves the background
 * hotspot with it.
 */
package ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.obtero.gogallery.R;

public final class ThemedCheckBox extends AppCompatCheckBox {

  /**
   * The enabled and checked state combinations that the material theme tint list gives colors for.
   */
  public static final int[][] CHECKBOX_STATES = new int[][]{
    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, // state enabled checked
    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, // state enabled unchecked
    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},  // state disabled checked
    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}, // state disabled unchecked
  };
  /**
   * Cached theme tint list. It is built once from theme colors on first use and is not rebuilt if
   * the theme changes later.
   */
  public ColorStateList tintList;
  public boolean centerIfNoText;
  public boolean useMaterialThemeColors;

  public ThemedCheckBox(Context context, AttributeSet attrs) {
    super(
      MaterialThemeOverlay.wrap(
        context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
      attrs,
      R.attr.checkboxStyle
    );

    Context themedContext = getContext();
    TypedArray attributes =
      ThemeEnforcement.obtainStyledAttributes(
        themedContext,
        attrs,
        R.styleable.ThemedCheckBox,
        R.attr.checkboxStyle,
        R.style.Widget_MaterialComponents_CompoundButton_CheckBox
      );

    if (attributes.hasValue(R.styleable.ThemedCheckBox_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.ThemedCheckBox_buttonTint));
    }

    this.useMaterialThemeColors = attributes.getBoolean(R.styleable.ThemedCheckBox_useMaterialThemeColors, false);
    this.centerIfNoText = attributes.getBoolean(R.styleable.ThemedCheckBox_centerIfNoTextEnabled, true);

    attributes.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This is skipped when a button tint already exists, for example one from the buttonTint
    // attribute, so an explicit tint wins over the theme colors.
    if ((useMaterialThemeColors) && (CompoundButtonCompat.getButtonTintList(this) == null)) {
      setUseMaterialThemeColors(true);
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    if (centerIfNoText && TextUtils.isEmpty(this.getText())) {
      Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this);
      if (buttonDrawable != null) {
        // The shift is half the free width. For example, width 100 and drawable 40 give 30. It is
        // negated in right-to-left layouts.
        int offset = (getWidth() - buttonDrawable.getIntrinsicWidth()) / 2;
        int direction = ViewUtils.isLayoutRtl(this) ? -1 : 1;
        offset *= direction;

        int saveCount = canvas.save();
        canvas.translate(offset, 0);
        // The parent draws the button inside the translated canvas. Restoring to saveCount then
        // undoes the shift before anything else is drawn.
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

        // Apply background moved together with buttonDrawable.
        if (getBackground() != null) {
          // The hotspot uses the drawable's own bounds shifted by the same offset, so touch
          // feedback appears around the centered button.
          Rect bounds = buttonDrawable.getBounds();
          DrawableCompat.setHotspotBounds(
              getBackground(),
              bounds.left + offset,
              bounds.top,
              bounds.right + offset,
              bounds.bottom);
        }

        // Returning here keeps the parent from drawing a second, unshifted button.
        return;
      }
    }

    super.onDraw(canvas);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (this.tintList == null) {
      // Colors are assigned by index, so their order must match the rows of CHECKBOX_STATES.
      int[][] states = CHECKBOX_STATES;
      int[] colors = new int[states.length];
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);

      // Enabled and checked uses the full activated color. Enabled and unchecked lays on-surface
      // over surface at 54 percent, and both disabled states use 38 percent.
      colors[0] =
          MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);

      colors[1] =
          MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);

      colors[2] =
          MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

      colors[3] =
          MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      
      tintList = new ColorStateList(states, colors);
    }
    return this.tintList;
  }

  /**
   * This takes effect on the next draw, because the view is not invalidated here.
   */
  public void setCenterIfNoTextEnabled(boolean centerIfNoTextEnabled) {
    centerIfNoText = centerIfNoTextEnabled;
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false clears the tint list entirely rather than restoring a tint read from
    // attributes.
    CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
