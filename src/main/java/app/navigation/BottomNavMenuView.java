/*
 * Lays out bottom navigation items in one row. Each item's width comes from bounds in dimension
 * resources, and the selected item gets its own width when the bar is in shifting mode and
 * horizontal translation is enabled. onMeasure works out a width per child into childWidths,
 * measures each child to exactly that width and sums the results. onLayout then places the
 * children edge to edge in child order, mirrored for right-to-left layouts. The bar wraps its
 * content and is centered, so when item widths are capped it is narrower than its parent.
 */
package app.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.obtero.gogallery.R;

public final class BottomNavMenuView extends NavigationBarMenuView {

    /**
     * Pixel bounds are read once in the constructor. The min and max item widths apply to
     * unselected items in shifting mode; the active pair applies to the selected item there, and
     * activeItemMaxWidth caps every item otherwise.
     */
    public final int maxItemWidth;
    public final int minItemWidth;

    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;

    /**
     * onMeasure gives the selected item its own width only when this is true and the base class
     * reports shifting mode.
     */
    public boolean itemHorizontalTranslationEnabled;

    /**
     * Scratch widths indexed like getChildAt, written and read within one onMeasure pass; the
     * array has room for five children.
     */
    public int[] childWidths;

    public BottomNavMenuView(Context context) {
        super(context);

        // WRAP_CONTENT with CENTER gravity keeps the row centered in a FrameLayout parent whenever
        // its summed width is less than the parent's.
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        final Resources res = getResources();

        maxItemWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_item_max_width);

        minItemWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_item_min_width);

        activeItemMaxWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_max_width);

        activeItemMinWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_min_width);

        childWidths = new int[5];
    }

    @Override
    public final NavigationBarItemView createNavigationBarItemView(Context context) {
        // Every menu entry becomes a BottomNavItemView, which carries the bottom-bar layout and
        // margin.
        return new BottomNavItemView(context);
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int viewCount = getMenu().getVisibleItems().size();
        final int count = getChildCount();
        // All children share one exact height, taken from the size of the incoming height spec.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY);
        int activeItemWidth = 0;
        int inactiveItemWidth = 0;
        if (isShifting(getLabelVisibilityMode(), viewCount)
                && itemHorizontalTranslationEnabled) {
            View activeChild = getChildAt(getSelectedItemPosition());
            activeItemWidth = activeItemMinWidth;
            if (activeChild.getVisibility() != View.GONE) {
                // The selected child is measured with AT_MOST activeItemMaxWidth to learn its
                // preferred width, which is then floored at activeItemMinWidth.
                activeChild.measure(View.MeasureSpec.makeMeasureSpec(activeItemMaxWidth,
                        View.MeasureSpec.AT_MOST), heightSpec);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }
            final int inactiveCount =
                    activeChild.getVisibility() != View.GONE ? viewCount - 1 : viewCount;
            // Each other visible item is reserved minItemWidth before the active width is capped.
            // Example: width 400, four visible items, active measures 150, active bounds 96 to 168
            // and inactive 56 to 96. The cap is 400 - 3*56 = 232, so 150 stays; inactive gets
            // min((400-150)/3, 96) = 83; extra is 400 - 150 - 249 = 1, which goes to the first
            // visible child.
            final int activeMaxAvailable = width - inactiveCount * minItemWidth;
            activeItemWidth = Math.min(activeMaxAvailable, Math.min(activeItemWidth,
                    activeItemMaxWidth));
            final int inactiveMaxAvailable = (width - activeItemWidth)
                    / (inactiveCount == 0 ? 1 : inactiveCount);
            inactiveItemWidth = Math.min(inactiveMaxAvailable, maxItemWidth);
            // Leftover pixels from the integer division go one each to the earliest visible
            // children. No child gets more than one, so when widths are capped most of the
            // remainder stays unused and the row is narrower than width.
            int extra = width - activeItemWidth - inactiveItemWidth * inactiveCount;
            for (int i = 0; i < count; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    childWidths[i] = (i == getSelectedItemPosition()) ?
                            activeItemWidth : inactiveItemWidth;
                    if (extra > 0) {
                        childWidths[i]++;
                        extra--;
                    }
                } else {
                    // GONE children get width 0 and are skipped again in the measure and layout
                    // loops.
                    childWidths[i] = 0;
                }
            }
        } else {
            // In the non-shifting case every visible item gets an equal share capped at
            // activeItemMaxWidth. Example: width 403, four items, cap 168: the share is 100, extra
            // is 3, so the first three visible children get 101.
            final int maxAvailable = width / (viewCount == 0 ? 1 : viewCount);
            final int itemWidth = Math.min(maxAvailable, activeItemMaxWidth);
            int extra = width - itemWidth * viewCount;
            for (int i = 0; i < count; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    childWidths[i] = itemWidth;
                    if (extra > 0) {
                        childWidths[i]++;
                        extra--;
                    }
                } else {
                    childWidths[i] = 0;
                }
            }
        }

        int totalWidth = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.measure(View.MeasureSpec.makeMeasureSpec(childWidths[i], View.MeasureSpec.EXACTLY),
                    heightSpec);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // The child's measured width is also written back into its layout params.
            params.width = child.getMeasuredWidth();
            totalWidth += params.width;
        }
        // Reports the sum of the child widths as the bar's width, and the shared height resolved
        // against the original height spec.
        setMeasuredDimension(View.resolveSizeAndState(totalWidth, View.MeasureSpec.makeMeasureSpec(
                totalWidth, View.MeasureSpec.EXACTLY), 0),
                View.resolveSizeAndState(MeasureSpec.getSize(heightSpec), heightMeasureSpec, 0));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();

        int width = right - left;
        int height = bottom - top;
        int used = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // In RTL the first child sits at the right edge and later ones move leftward. used
            // counts the width already consumed from the starting edge, so the two branches mirror
            // each other.
            if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
                child.layout(width - used - child.getMeasuredWidth(), 0, width - used, height);
            } else {
                child.layout(used, 0, child.getMeasuredWidth() + used, height);
            }
            used += child.getMeasuredWidth();
        }
    }

}
