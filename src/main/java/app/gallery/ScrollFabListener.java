/*
 * Shows or hides the scroll-up button whenever the list's scroll state changes. When the first
 * fully visible item is not position 0 and the button is GONE, the button scales and fades in over
 * 100 ms. When position 0 is fully visible and the button is VISIBLE, it scales and fades out.
 * ShowViewListener and HideViewListener receive the end of each animation.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anim.HideViewListener;
import anim.ShowViewListener;

import com.google.android.material.animation.AnimationUtils;

public final class ScrollFabListener extends RecyclerView.OnScrollListener {
    public final PhotosFragment fragment;

    public ScrollFabListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Per-pixel scroll events are ignored, so the button reacts only when scrolling starts,
     * settles or is flung.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // This returns -1 when no item is fully visible, and that counts as not at the top, so the
        // button shows.
        int firstPosition = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();

        if (firstPosition != 0)
        {
            if (fragment.binding.scrollIndicatorUp.getVisibility() == View.GONE)
            {
                // Scale the button in from nothing
                View fab = fragment.binding.scrollIndicatorUp;
                fab.setAlpha(0.0F);
                fab.setScaleY(0.0F);
                fab.setScaleX(0.0F);
                fab.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(100L)
                        .setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
                        .setListener(new ShowViewListener(fab));
            }
        }
        else
        {
            // A button left INVISIBLE matches neither check and is never animated.
            if (fragment.binding.scrollIndicatorUp.getVisibility() == View.VISIBLE)
            {
                // Scale the button out to nothing
                View fab = fragment.binding.scrollIndicatorUp;
                fab.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(100L)
                        .setInterpolator(AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
                        .setListener(new HideViewListener(fab));
            }
        }
    }
}
