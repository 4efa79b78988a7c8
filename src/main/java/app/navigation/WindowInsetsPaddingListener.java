/*
 * Installed as a window-insets callback, it grows a view's relative padding by the system window
 * insets each time insets are applied and returns them unchanged, so other views still receive
 * them.
 */
package app.navigation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

/**
 * Adds the bottom and the horizontal system window insets to the view's relative padding.
 */
public final class WindowInsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
                                 ViewUtils.RelativePadding padding) {
        // The top inset is ignored.
        padding.bottom += insets.getSystemWindowInsetBottom();
        boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        // In RTL the start edge is on the right, so the right inset goes to start and the left
        // inset to end.
        padding.start += isRtl ? right : left;
        padding.end += isRtl ? left : right;
        ViewCompat.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
