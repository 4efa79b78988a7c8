package app.insets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Material's BottomSheetBehavior with the window-inset state that newer releases keep privately
 * (1.4.0 lacks the margin flags): which edges take the insets, the insets last applied, and the
 * peek height they raise.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    /** The peek height asked for, before the insets are added. */
    public int requestedPeekHeight;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPeekHeight(int peekHeight) {
        requestedPeekHeight = peekHeight;
        super.setPeekHeight(peekHeight);
    }

    /**
     * A sheet padded for the bottom inset peeks that much higher; otherwise it peeks at least above
     * the gesture area.
     */
    public void updatePeekHeight(boolean animate) {
        if (requestedPeekHeight != PEEK_HEIGHT_AUTO) {
            setPeekHeight(paddingBottomSystemWindowInsets ? requestedPeekHeight + insetBottom : Math.max(requestedPeekHeight, gestureInsetBottom), animate);
        }
    }
}
