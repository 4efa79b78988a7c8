package app.action;

import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;

import pager.MediaPager;

/**
 * Keeps the activity's position and menu in step with the page the pager selects.
 */
public final class PageChangeListener implements MediaPager.PageListener {
    public final SafeSingleMediaActivity activity;

    public PageChangeListener(SafeSingleMediaActivity safeSingleMediaActivity) {
        this.activity = safeSingleMediaActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        SafeSingleMediaActivity safeSingleMediaActivity = this.activity;
        // The position is stored before showPage, so code that reads it sees the new page.
        safeSingleMediaActivity.currentPosition = i;
        safeSingleMediaActivity.showPage(i);
        boolean menuState = this.activity.computeMenuState();
        SafeSingleMediaActivity safeSingleMediaActivity2 = this.activity;
        // Only refresh the menu when the state of the shown page differs from the cached one
        if (menuState != safeSingleMediaActivity2.menuState) {
            safeSingleMediaActivity2.refreshMenu();
        }
    }

    @Override
    public final void onScrollStarted() {
    }

    @Override
    public final void onScrollEnded() {
    }
}
