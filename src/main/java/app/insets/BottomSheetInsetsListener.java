package app.insets;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import graphicscompat.InsetValues;
import materialutil.ViewInsetsUtils;
import viewcompat.WindowInsetsData;

/**
 * Applies window insets to a bottom sheet container as padding and margins; each edge is switched
 * on by its own behavior flag.
 */
public final class BottomSheetInsetsListener implements ViewInsetsUtils.InsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }

    @Override
    public final WindowInsetsData applyInsets(View container, WindowInsetsData insets, ViewInsetsUtils.RelativePadding relativePadding) {
        InsetValues systemBars = insets.getInsets(7);
        InsetValues tappableElement = insets.getInsets(32);
        behavior.v = systemBars.top;
        // Start and end padding swap sides in right-to-left layouts.
        boolean isLayoutRtl = ViewInsetsUtils.isLayoutRtl(container);

        // Edges whose flag is off keep their current padding.
        int paddingLeft = container.getPaddingLeft();
        int paddingRight = container.getPaddingRight();
        int paddingBottom = container.getPaddingBottom();
        boolean paddingChanged = false;

        if (behavior.n) {
            behavior.u = insets.getBottomInset();
            paddingBottom = relativePadding.bottom + behavior.u;
        }
        if (behavior.o) {
            paddingLeft = (isLayoutRtl ? relativePadding.end : relativePadding.start) + systemBars.left;
        }
        if (behavior.p) {
            paddingRight = (isLayoutRtl ? relativePadding.start : relativePadding.end) + systemBars.right;
        }

        // The container's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        if (behavior.r && params.leftMargin != systemBars.left) {
            params.leftMargin = systemBars.left;
            paddingChanged = true;
        }
        if (behavior.s && params.rightMargin != systemBars.right) {
            params.rightMargin = systemBars.right;
            paddingChanged = true;
        }
        if (behavior.t && params.topMargin != systemBars.top) {
            params.topMargin = systemBars.top;
            paddingChanged = true;
        }
        // setLayoutParams requests a new layout, so it runs only when a margin actually changed.
        if (paddingChanged) {
            container.setLayoutParams(params);
        }

        // Top padding is always kept as is.
        container.setPadding(paddingLeft, container.getPaddingTop(), paddingRight, paddingBottom);

        if (expanded) {
            behavior.l = tappableElement.bottom;
        }

        if (behavior.n || expanded) {
            behavior.K();
        }

        return insets;
    }
}
