/*
 * Inflates the photo page layout and binds its root and the subsampling image view, throwing with
 * the view's resource name if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obtero.gogallery.R;

import androidx.annotation.NonNull;

public final class PhotoFragmentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView subsamplingView;

  public PhotoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView subsamplingView) {
    this.rootView = rootView;
    this.subsamplingView = subsamplingView;
  }

  @NonNull
  public static PhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_photo, null, false);
    int id;
    missingId: {
      // Cast first because it cannot fail by absence; a root of the wrong type throws
      // ClassCastException instead.
      RelativeLayout rootView = (RelativeLayout) root;

      id = R.id.subsampling_view;
      SubsamplingScaleImageView subsamplingView = (SubsamplingScaleImageView)
          root.findViewById(id);
      if (subsamplingView == null) {
        break missingId;
      }

      return new PhotoFragmentBinding(rootView, subsamplingView);
    }
    // Reached only when subsampling_view is missing, since that is the one lookup in the block.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
