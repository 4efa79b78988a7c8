/*
 * Inflates the video page layout and binds its root frame, a media image view and a play icon,
 * failing with the missing view's resource name if either child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obtero.gogallery.R;

import androidx.annotation.NonNull;

public final class VideoFragmentBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView mediaView;

  @NonNull
  public final ImageView videoPlayIcon;

  public VideoFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView mediaView,
      @NonNull ImageView videoPlayIcon) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.videoPlayIcon = videoPlayIcon;
  }

  /**
   * Both child lookups run before the root cast, so a missing view is reported ahead of a wrong
   * root type.
   */
  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_video, null, false);
    int id;
    missingId: {
      id = R.id.media_view;
      ImageView mediaView = (ImageView)
          root.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      ImageView videoPlayIcon = (ImageView)
          root.findViewById(id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      FrameLayout rootView = (FrameLayout) root;

      return new VideoFragmentBinding(rootView, mediaView, videoPlayIcon);
    }
    // id is either R.id.media_view or R.id.video_play_icon here, whichever lookup returned null
    // first.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
