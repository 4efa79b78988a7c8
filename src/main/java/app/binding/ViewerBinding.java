/*
 * Holds the views of a media viewer screen: a pager, a toolbar, a top shadow image, a frame and a
 * nested binding for the bottom action bar, all passed in by the caller.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtero.gogallery.widget.HackyViewPager;

public final class ViewerBinding {
  /**
   * A nested binding object rather than a view, so its own fields give access to the bottom action
   * views.
   */
  @NonNull
  public final BottomActionsBinding bottomActions;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeableImageView topShadow;

  public ViewerBinding(
      @NonNull CircularRevealRelativeLayout rootView,
      @NonNull BottomActionsBinding bottomActions,
      @NonNull FrameLayout frame,
      @NonNull HackyViewPager viewPager,
      @NonNull Toolbar toolbar,
      @NonNull ShapeableImageView topShadow) {
    this.bottomActions = bottomActions;
    this.frame = frame;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.topShadow = topShadow;
  }

}
