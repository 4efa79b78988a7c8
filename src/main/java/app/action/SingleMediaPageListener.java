package app.action;

import androidx.viewpager.widget.ViewPager;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

/**
 * Keeps the single-media screen in step with page changes. Only onPageSelected does any work.
 */
public final class SingleMediaPageListener implements ViewPager.OnPageChangeListener {

    private final SingleMediaActivity activity;

    public SingleMediaPageListener(SingleMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.position = position;
        activity.updateFavoriteIcon(activity.position);
        // The menu is rebuilt only when the photo-only state of the new page differs from the
        // activity's current mode.
        if (activity.isCurrentPhotoOnly() == activity.isPhotoOnly) {
            return;
        }
        activity.supportInvalidateOptionsMenu();
    }

}
