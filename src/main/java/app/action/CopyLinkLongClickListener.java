/*
 * Long-press handler for the image details dialog that copies the text currently shown in its
 * imagePath view to the system clipboard as plain text labelled "text". It then confirms with a
 * short toast, using the activity as the Context for both.
 */
package app.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.binding.ImageDetailsDialogBinding;

public final class CopyLinkLongClickListener implements View.OnLongClickListener {

	public final PhotosActivity activity;
	public final ImageDetailsDialogBinding holder;

	public CopyLinkLongClickListener(PhotosActivity activity, ImageDetailsDialogBinding holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public final boolean onLongClick(View v) {
		Context context = activity;
		// The text is read at press time, so whatever the dialog shows at that moment is copied.
		String copy = holder.imagePath.getText().toString();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("text", copy);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(context, "Link Copied! Paste it where you want", Toast.LENGTH_SHORT).show();
		// Returning true consumes the long press, so the view does not also click.
		return true;
	}
}
