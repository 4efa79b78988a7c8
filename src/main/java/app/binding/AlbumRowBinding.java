/*
 * Holds the five views of one album row as final, non-null references, so the adapter can bind
 * each row without looking its views up again.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Plain holder of the album_row_item views that AlbumAdapter binds.
 */
public final class AlbumRowBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final MaterialTextView albumMediaCount;

  @NonNull
  public final MaterialTextView albumName;

  @NonNull
  public final ImageView albumPreview;

  @NonNull
  public final CircularRevealFrameLayout selected;

  /**
   * Only stores the given views and inflates or finds nothing, so each argument must already
   * belong to the inflated row.
   */
  public AlbumRowBinding(@NonNull MaterialCardView root, @NonNull MaterialTextView albumMediaCount,
      @NonNull MaterialTextView albumName, @NonNull ImageView albumPreview,
      @NonNull CircularRevealFrameLayout selected) {
    this.root = root;
    this.albumMediaCount = albumMediaCount;
    this.albumName = albumName;
    this.albumPreview = albumPreview;
    this.selected = selected;
  }
}
