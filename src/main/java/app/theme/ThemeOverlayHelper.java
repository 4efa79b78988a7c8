package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.obtero.gogallery.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {

  /**
   * Indices 0 and 1 are read below in this order, and android:theme wins over the app attribute.
   */
  public static final int[] THEME_ATTRS = new int[] {
      android.R.attr.theme, R.attr.theme
  };

  public static final int[] THEME_OVERLAY_ATTRS = new int[] {
      R.attr.materialThemeOverlay
  };

  public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Check whether there's an overlay specified or not.
    TypedArray overlayAttributes = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // 0 means no overlay attribute resolved, and the original context is returned.
    final int themeOverlayId = overlayAttributes.getResourceId(0, 0);
    overlayAttributes.recycle();

    // If the overlay is the same as the View theme, return original context.
    // This is done by checking whether the context is already a theme wrapper
    // with this theme overlay.
    boolean hasOverlay =
        context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId()
            == themeOverlayId;
    if (themeOverlayId == 0 || hasOverlay) {
      return context;
    }

    // Otherwise, wrap the original Context with an overlay.
    Context contextWithOverlay = new ContextThemeWrapper(context, themeOverlayId);

    // Retrieve custom theme
    TypedArray customThemeAttributes =
        context.obtainStyledAttributes(attrs, THEME_ATTRS);

    int customThemeId = customThemeAttributes.getResourceId(0, 0);
    int appCompatThemeId = customThemeAttributes.getResourceId(1, 0);
    customThemeAttributes.recycle();
    // The app theme attribute is used only when android:theme is unset.
    if (customThemeId == 0) {
      customThemeId = appCompatThemeId;
    }

    if (customThemeId != 0) {
      // The style is forced so the view's own theme overrides values coming from the overlay.
      contextWithOverlay.getTheme().applyStyle(customThemeId, true);
    }
    return contextWithOverlay;
  }

}
