/*
 * Long-press handler in the image details dialog that copies the path text shown there to the
 * clipboard and confirms with a short toast.
 */
package app.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.binding.ImageDetailsDialogBinding;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

public final class LinkCopyListener implements View.OnLongClickListener {

  private final SingleMediaActivity activity;
  private final ImageDetailsDialogBinding holder;

  public LinkCopyListener(SingleMediaActivity activity, ImageDetailsDialogBinding holder) {
    this.activity = activity;
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View v) {
    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("text", holder.imagePath.getText().toString()));
    // The copied text is read from the imagePath view at the moment of the press, not when the
    // listener was built, so later edits to that field are picked up.
    Toast.makeText(activity, "Link Copied! Paste it where you want", Toast.LENGTH_SHORT).show();
    // Returning true consumes the long press, so the view does not also click.
    return true;
  }
}
