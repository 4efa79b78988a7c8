/*
 * Collects the frame, list, swipe-refresh container and toolbar of a gallery screen into final
 * fields; the views are found by the caller and passed in, since this class does no inflation.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;

public final class GalleryToolbarBinding {
  @NonNull
  public final CircularRevealFrameLayout frame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only the four child views are kept; the root layout argument is dropped and no argument is
   * checked for null at runtime.
   */
  public GalleryToolbarBinding(
      @NonNull CircularRevealLinearLayout rootView,
      @NonNull CircularRevealFrameLayout frame,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

}
