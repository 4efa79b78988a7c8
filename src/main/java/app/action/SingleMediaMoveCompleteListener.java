/*
 * Second step of moving one item out of SingleMediaActivity: once the file transfer completes, it
 * deletes the source media through MediaDeleter with the activity's permission launcher.
 * SingleMediaMoveListener then updates the screen.
 */
package app.action;

import app.filemanager.FileTransfer;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;
import media.gallery.MediaDeleter;

public final class SingleMediaMoveCompleteListener implements FileTransfer.TransferCallback {
    public final SingleMediaActivity activity;
    public final MediaItem media;

    public SingleMediaMoveCompleteListener(SingleMediaActivity singleMediaActivity, MediaItem mediaItem) {
        this.activity = singleMediaActivity;
        this.media = mediaItem;
    }

    @Override
    public final void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
        mediaDeleter.context = activity;
        mediaDeleter.deleteMedia(activity.permissionLauncher, this.media, new SingleMediaMoveListener(this));
    }
}
