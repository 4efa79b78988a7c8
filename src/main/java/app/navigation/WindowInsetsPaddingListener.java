package app.navigation;

import android.view.View;

import java.util.WeakHashMap;

import insets.LayoutDirection;
import viewsupport.InsetsSnapshot;
import viewsupport.ViewPropertyHolder;
import viewsupport.ViewSupport;

/**
 * Adds the bottom and the horizontal system window insets to the view's relative padding.
 */
public final class WindowInsetsPaddingListener implements LayoutDirection.InsetsListener {
    /**
     * The bottom inset always goes to the bottom padding. Left and right map to start and end by
     * layout direction, so in RTL the right inset becomes start padding. The same insets object is
     * returned.
     */
    @Override
    public final InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets,
                                 LayoutDirection.Padding padding) {
        // Insets are added to the padding values passed in, not set in place of them.
        padding.bottom += insets.getBottomInset();
        WeakHashMap<View, ViewPropertyHolder> viewPropertyHolders = ViewSupport.viewPropertyHolders;
        boolean isRtl = ViewSupport.RelativeHelper.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int left = insets.getLeftInset();
        int right = insets.getRightInset();
        padding.start += isRtl ? right : left;
        padding.end += isRtl ? left : right;
        ViewSupport.RelativeHelper.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
