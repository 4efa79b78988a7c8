/*
 * Holds a shape-styled thumbnail, a list and a toolbar for one screen, built from views the caller
 * has already found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeListBinding {
  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The root layout argument is dropped; only thumbnail, recyclerView and toolbar are stored, and
   * nothing checks the arguments for null at runtime.
   */
  public ShapeListBinding(
      @NonNull CircularRevealLinearLayout rootView,
      @NonNull ShapeableImageView thumbnail,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.thumbnail = thumbnail;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

}
