/*
 * Runs when the file transfer of one item completes and deletes the source through MediaDeleter,
 * using the activity's permission launcher. SingleMediaPassCodeVaultMoveCallback reads back the
 * public activity and media fields.
 */
package app.action;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import app.model.MediaItem;
import app.filemanager.FileTransfer;
import media.gallery.MediaDeleter;

public final class SingleMediaPassCodeVaultMoveCompleteListener implements FileTransfer.TransferCallback {

    public final SingleMediaActivity activity;
    public final MediaItem media;

    public SingleMediaPassCodeVaultMoveCompleteListener(SingleMediaActivity activity, MediaItem media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public final void onComplete() {
        MediaDeleter deleter = new MediaDeleter();
        deleter.context = this.activity;
        // The item deleted is the one on screen when the transfer completes, while the callback
        // removes the stored media from the list.
        deleter.deleteMedia(this.activity.permissionLauncher,
                this.activity.getCurrentMedia(), new SingleMediaPassCodeVaultMoveCallback(this));
    }

}
