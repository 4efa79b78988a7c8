/*
 * Inflates the copy/move progress dialog layout and collects its title, file-count and percentage
 * texts, progress indicator and ad container into one binding. inflate looks up each required view
 * in turn, stops at the first missing one and reports it by resource name, so a returned binding
 * has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.obtero.gogallery.R;

import androidx.annotation.NonNull;

public final class CopyMoveDialogBinding {
  @NonNull
  public final CircularRevealLinearLayout rootView;

  @NonNull
  public final CircularRevealRelativeLayout adContainer;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView progressPercentages;

  @NonNull
  public final MaterialTextView totalFiles;

  public CopyMoveDialogBinding(@NonNull CircularRevealLinearLayout rootView,
      @NonNull CircularRevealRelativeLayout adContainer,
      @NonNull MaterialTextView dialogTitle,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull MaterialTextView progressPercentages,
      @NonNull MaterialTextView totalFiles) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.dialogTitle = dialogTitle;
    this.progressBar = progressBar;
    this.progressPercentages = progressPercentages;
    this.totalFiles = totalFiles;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place rootView in a dialog or
   * container itself.
   */
  @NonNull
  public static CopyMoveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_copy_move, null, false);
    // Reassigned before every lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // Breaking out of this labelled block is the one path to the error below; finishing it returns
    // the binding.
    missingId: {
      id = R.id.ad_container;
      CircularRevealRelativeLayout adContainer = (CircularRevealRelativeLayout)
          root.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MaterialTextView dialogTitle = (MaterialTextView)
          root.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // A missing frame view fails inflation the same way as a missing exposed view.
      id = R.id.frame;
      CircularRevealRelativeLayout frame = (CircularRevealRelativeLayout)
          root.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      // The layout's root must be this type; any other type throws ClassCastException here rather
      // than the missing-view error.
      CircularRevealLinearLayout rootView = (CircularRevealLinearLayout) root;

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = (LinearProgressIndicator)
          root.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_percentages;
      MaterialTextView progressPercentages = (MaterialTextView)
          root.findViewById(id);
      if (progressPercentages == null) {
        break missingId;
      }

      id = R.id.total_files;
      MaterialTextView totalFiles = (MaterialTextView)
          root.findViewById(id);
      if (totalFiles == null) {
        break missingId;
      }

      return new CopyMoveDialogBinding(rootView, adContainer, dialogTitle,
          progressBar, progressPercentages, totalFiles);
    }
    // For example, if dialog_title is absent, id still holds R.id.dialog_title here and
    // getResourceName returns its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
