/*
 * Inflates a list screen layout with a swipe-refresh container, a list, an empty-state frame and
 * an upward scroll indicator, binding them to final fields. inflate verifies five child IDs in
 * order and names the first missing one in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtero.gogallery.R;

import androidx.annotation.NonNull;

public final class RecyclerLayoutBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView scrollIndicatorUp;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public RecyclerLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView scrollIndicatorUp,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.scrollIndicatorUp = scrollIndicatorUp;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.recycler_view, null, false);
    int id;
    missingId: {
      id = R.id.empty_layout;
      FrameLayout emptyLayout = (FrameLayout)
          root.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The empty-state text view must exist for inflation to succeed, but it is not kept in a
      // field; reach it through rootView.findViewById if needed.
      id = R.id.empty_text;
      TextView emptyText = (TextView)
              root.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView)
          root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_indicator_up;
      ImageView scrollIndicatorUp = (ImageView)
          root.findViewById(id);
      if (scrollIndicatorUp == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh =
          ((SwipeRefreshLayout) root.findViewById(id));
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing view is reported before a wrong
      // root type would throw ClassCastException.
      return new RecyclerLayoutBinding((FrameLayout) root, emptyLayout, recyclerView,
              scrollIndicatorUp, swipeRefresh);
    }
    // For example, without scroll_indicator_up the checks for empty_layout, empty_text and
    // recycler_view pass, then id stays at R.id.scroll_indicator_up and its name goes into the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
