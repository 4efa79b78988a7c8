/*
 * After the vault copy finishes, deletes the stored item with a new MediaDeleter tied to the
 * activity and its permission launcher. SingleMediaVaultMoveCallback then reads this listener's
 * activity and media to finish the job.
 */
package app.action;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import app.model.MediaItem;
import app.filemanager.FileTransfer;
import media.gallery.MediaDeleter;

public final class SingleMediaVaultMoveCompleteListener implements FileTransfer.TransferCallback {

    /**
     * Public because SingleMediaVaultMoveCallback reads both fields back through the listener.
     */
    public final SingleMediaActivity activity;
    public final MediaItem media;

    public SingleMediaVaultMoveCompleteListener(SingleMediaActivity activity, MediaItem media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public final void onComplete() {
        MediaDeleter deleter = new MediaDeleter();
        deleter.context = this.activity;
        // The stored media is deleted, the same item that the callback later removes.
        deleter.deleteMedia(this.activity.permissionLauncher,
                this.media, new SingleMediaVaultMoveCallback(this));
    }

}
