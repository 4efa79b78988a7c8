package app.action;

import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps SafeSingleMediaActivity in step with its ViewPager. On each page selection it stores the
 * position and shows that page, then refreshes the options menu only when the menu state for the
 * new page differs from the cached one.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final SafeSingleMediaActivity activity;

    public PageChangeListener(SafeSingleMediaActivity safeSingleMediaActivity) {
        this.activity = safeSingleMediaActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Stored before showPage so the activity's current position matches the page it is about
        // to show.
        this.activity.currentPosition = position;
        this.activity.showPage(position);
        boolean menuState = this.activity.computeMenuState();
        // Only refresh the menu when the state of the shown page differs from the cached one
        if (menuState != this.activity.menuState) {
            this.activity.refreshMenu();
        }
    }

    /**
     * Scroll and scroll-state callbacks are ignored; only a page selection updates the activity.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
