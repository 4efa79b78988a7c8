/*
 * Groups the root layout and its four action buttons as final, non-null references for one
 * inflated action bar.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The viewer's bottom actions (action_photo); SingleMediaActivity looks the views up.
 */
public final class BottomActionsBinding {
  @NonNull
  public final CircularRevealLinearLayout root;

  @NonNull
  public final ShapeableImageView bottomDelete;

  @NonNull
  public final ShapeableImageView bottomEdit;

  @NonNull
  public final ShapeableImageView bottomFavorite;

  @NonNull
  public final ShapeableImageView bottomShare;

  /**
   * Takes views already found in the inflated layout and stores them unchanged; nothing is looked
   * up here.
   */
  public BottomActionsBinding(
      @NonNull CircularRevealLinearLayout root,
      @NonNull ShapeableImageView bottomDelete,
      @NonNull ShapeableImageView bottomEdit,
      @NonNull ShapeableImageView bottomFavorite,
      @NonNull ShapeableImageView bottomShare) {
    this.root = root;
    this.bottomDelete = bottomDelete;
    this.bottomEdit = bottomEdit;
    this.bottomFavorite = bottomFavorite;
    this.bottomShare = bottomShare;
  }
}
