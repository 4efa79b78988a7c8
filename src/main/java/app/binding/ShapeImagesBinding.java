/*
 * Holds two shape-styled image views, an avatar and a thumbnail, together with their root layout,
 * all supplied by the caller.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImagesBinding {
  @NonNull
  public final CircularRevealLinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * No lookup or null check happens here; the caller must pass views already found.
   */
  public ShapeImagesBinding(
      @NonNull CircularRevealLinearLayout rootView,
      @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView thumbnail) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.thumbnail = thumbnail;
  }

}
