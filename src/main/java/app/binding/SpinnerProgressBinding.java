/*
 * Holds a screen's toolbar, dropdown spinner, list and circular progress indicator in final fields
 * set from views the caller passes in.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SpinnerProgressBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final Toolbar toolbar;

  public SpinnerProgressBinding(
      @NonNull CircularRevealLinearLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSpinner spinner,
      @NonNull Toolbar toolbar) {
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }
}
