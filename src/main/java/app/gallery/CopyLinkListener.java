/*
 * On a long press, copies the text shown in the details dialog's imagePath view to the clipboard
 * as a plain-text clip labelled "text", then confirms with a toast.
 */
package app.gallery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.binding.ImageDetailsDialogBinding;

public final class CopyLinkListener implements View.OnLongClickListener {
    public final PhotosFragment fragment;
    public final ImageDetailsDialogBinding binding;

    public CopyLinkListener(PhotosFragment fragment, ImageDetailsDialogBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clipboard service is looked up through the activity on every press, so the fragment
        // must still be attached or requireActivity throws.
        ClipboardManager clipManager = (ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipManager.setPrimaryClip(ClipData.newPlainText("text", binding.imagePath.getText().toString()));

        Toast.makeText(fragment.requireActivity(), "Link Copied! Paste it where you want", Toast.LENGTH_SHORT).show();

        // Returning true consumes the long click, so the view does not also click.
        return true;
    }
}
