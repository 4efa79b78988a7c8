package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Page callbacks of the viewers' ViewPager under the names their listeners use.
 */
public interface MediaPager {

    interface PageListener extends ViewPager.OnPageChangeListener {
        void onScrollStarted();

        void onScrollEnded();

        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onScrollStarted();
        }

        @Override
        default void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                onScrollEnded();
            }
        }
    }
}
