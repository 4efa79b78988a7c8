package ui.widget;

import a9.b_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.obtero.gogallery.R;

import t0.d_2;

import v5.p;
import v5.s_2;

import z5.c_2;

/**
 * Check box that can center its button when it has no text, and can build its tint from theme
 * colors.
 */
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
  public ColorStateList tintList;
  public boolean centerIfNoText;
  public boolean useMaterialThemeColors;

  public ThemedCheckBox(Context context, AttributeSet attrs) {
    super(
      g6.a_2.a(
        context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
      attrs,
      R.attr.checkboxStyle
    );

    Context themedContext = getContext();
    TypedArray attributes =
      p.d(
        themedContext,
        attrs,
        b_2.y,
        R.attr.checkboxStyle,
        R.style.Widget_MaterialComponents_CompoundButton_CheckBox
      );

    // Indexes 0, 1 and 2 are positions in b_2.y, so reordering that array breaks these reads.
    if (attributes.hasValue(0)) {
      t0.c_2.c(this, c_2.a(themedContext, attributes, 0));
    }

    this.useMaterialThemeColors = attributes.getBoolean(2, false);
    // When the style sets neither value, centering defaults to on and theme colors default to off.
    this.centerIfNoText = attributes.getBoolean(1, true);

    // The TypedArray must be recycled after the last read and not used afterwards.
    attributes.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if ((useMaterialThemeColors) && (t0.c_2.a(this) == null)) {
      setUseMaterialThemeColors(true);
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    if (centerIfNoText && TextUtils.isEmpty(this.getText())) {
      Drawable buttonDrawable = d_2.a(this);
      if (buttonDrawable != null) {
        // The shift is half the free width. For example, width 100 and drawable 40 give 30. It is
        // negated when s_2.b is true.
        int intrinsicWidth = (getWidth() - buttonDrawable.getIntrinsicWidth()) / 2;
        int direction = s_2.b(this) ? -1 : 1;
        intrinsicWidth *= direction;

        // The translation only wraps super.onDraw, so the background bounds below add the offset
        // by hand.
        int saveCount = canvas.save();
        canvas.translate(intrinsicWidth, 0);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

        // Apply background moved together with buttonDrawable.
        if (getBackground() != null) {
          Rect bounds = buttonDrawable.getBounds();
          h0.a_2.b_2.f(
              getBackground(),
              bounds.left + intrinsicWidth,
              bounds.top,
              bounds.right + intrinsicWidth,
              bounds.bottom);
        }

        // Returning here keeps super.onDraw from running a second time without the shift.
        return;
      }
    }

    super.onDraw(canvas);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // The list is built once and cached, so later theme changes do not rebuild it.
    if (this.tintList == null) {
      int[][] states = CHECKBOX_STATES;
      int[] colors = new int[states.length];
      int colorControlActivated = c7.d_2.k(this, R.attr.colorControlActivated);
      int colorSurface = c7.d_2.k(this, R.attr.colorSurface);
      int colorOnSurface = c7.d_2.k(this, R.attr.colorOnSurface);

      // colors[i] belongs to CHECKBOX_STATES[i], so both arrays must keep the same order. Enabled
      // checked uses weight 1.0, enabled unchecked uses 0.54, and both disabled states use 0.38.
      colors[0] =
          c7.d_2.p(colorSurface, colorControlActivated, 1.0f);

      colors[1] =
          c7.d_2.p(colorSurface, colorOnSurface, 0.54f);

      colors[2] =
          c7.d_2.p(colorSurface, colorOnSurface, 0.38f);

      colors[3] =
          c7.d_2.p(colorSurface, colorOnSurface, 0.38f);
      
      tintList = new ColorStateList(states, colors);
    }
    return this.tintList;
  }

  public void setCenterIfNoTextEnabled(boolean centerIfNoTextEnabled) {
    centerIfNoText = centerIfNoTextEnabled;
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Turning theme colors off passes null, and the cached list is kept for a later re-enable.
    t0.c_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
