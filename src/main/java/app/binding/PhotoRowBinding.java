/*
 * Inflates one grid cell for a photo and binds its square root, the preview image, an icon and the
 * selection frame. inflate requires all three child views and reports the first missing one by its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obtero.gogallery.R;
import com.obtero.gogallery.widget.SquareRelativeLayout;

import androidx.annotation.NonNull;

public final class PhotoRowBinding {
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView photoPreview;

  @NonNull
  public final FrameLayout selected;

  public PhotoRowBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView photoPreview, @NonNull FrameLayout selected) {
    this.rootView = rootView;
    this.icon = icon;
    this.photoPreview = photoPreview;
    this.selected = selected;
  }

  /**
   * Each call inflates a fresh, detached tree, so every cell of a list needs its own binding.
   */
  @NonNull
  public static PhotoRowBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.photo_row_item, null, false);
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView)
          root.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a SquareRelativeLayout; another root type throws ClassCastException once
      // the icon lookup has passed.
      SquareRelativeLayout rootView = (SquareRelativeLayout) root;

      id = R.id.photo_preview;
      ImageView photoPreview = (ImageView)
          root.findViewById(id);
      if (photoPreview == null) {
        break missingId;
      }

      id = R.id.selected;
      FrameLayout selected = (FrameLayout)
          root.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      return new PhotoRowBinding(rootView, icon, photoPreview, selected);
    }
    // Only icon, photo_preview or selected can be named here, as those are the IDs assigned before
    // a break.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
