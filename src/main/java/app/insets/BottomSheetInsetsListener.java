/*
 * Applies window insets to a bottom sheet container and records them on its BottomSheetBehavior.
 * The top system-bar inset is always stored. Bottom padding, left and right padding, and left,
 * right and top margins each follow a flag on the behavior. When expanded is true, the mandatory
 * gesture bottom inset is also stored, and the peek height is recalculated whenever that or bottom
 * padding applies.
 */
package app.insets;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View container, WindowInsetsCompat insets, ViewUtils.RelativePadding relativePadding) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets mandatoryGestures = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        behavior.insetTop = systemBars.top;
        // In a right-to-left layout the relative end is the physical left, so start and end swap
        // in the padding below.
        boolean isLayoutRtl = ViewUtils.isLayoutRtl(container);

        int paddingLeft = container.getPaddingLeft();
        int paddingRight = container.getPaddingRight();
        int paddingBottom = container.getPaddingBottom();
        boolean paddingChanged = false;

        if (behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = insets.getSystemWindowInsetBottom();
            // For example, a relative bottom padding of 16 and a bottom inset of 48 give a bottom
            // padding of 64.
            paddingBottom = relativePadding.bottom + behavior.insetBottom;
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // Relative padding plus the bar inset; for example, a start of 8 and a left inset of
            // 20 give a left padding of 28 in a left-to-right layout.
            paddingLeft = (isLayoutRtl ? relativePadding.end : relativePadding.start) + systemBars.left;
        }
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (isLayoutRtl ? relativePadding.start : relativePadding.end) + systemBars.right;
        }

        // The container's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // A margin is only marked as changed when it differs, so setLayoutParams and its relayout
        // run only when at least one margin actually changed.
        if (behavior.marginLeftSystemWindowInsets && params.leftMargin != systemBars.left) {
            params.leftMargin = systemBars.left;
            paddingChanged = true;
        }
        if (behavior.marginRightSystemWindowInsets && params.rightMargin != systemBars.right) {
            params.rightMargin = systemBars.right;
            paddingChanged = true;
        }
        if (behavior.marginTopSystemWindowInsets && params.topMargin != systemBars.top) {
            params.topMargin = systemBars.top;
            paddingChanged = true;
        }
        if (paddingChanged) {
            container.setLayoutParams(params);
        }

        // The top padding is kept as it is; the top inset is handled through insetTop or the top
        // margin.
        container.setPadding(paddingLeft, container.getPaddingTop(), paddingRight, paddingBottom);

        if (expanded) {
            behavior.gestureInsetBottom = mandatoryGestures.bottom;
        }

        if (behavior.paddingBottomSystemWindowInsets || expanded) {
            behavior.updatePeekHeight(false);
        }

        // The insets are returned unconsumed, so other views can still use them.
        return insets;
    }
}
