/*
 * Once a file transfer completes, deletes the source media through MediaDeleter with the
 * activity's permission launcher, and MoveToTrashListener then updates the screen. It matches
 * SingleMediaMoveCompleteListener except for that final listener.
 */
package app.action;

import app.filemanager.FileTransfer;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;
import media.gallery.MediaDeleter;

public final class SingleMediaTrashListener implements FileTransfer.TransferCallback {
    public final SingleMediaActivity activity;
    public final MediaItem media;

    public SingleMediaTrashListener(SingleMediaActivity singleMediaActivity, MediaItem mediaItem) {
        this.activity = singleMediaActivity;
        this.media = mediaItem;
    }

    @Override
    public final void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
        mediaDeleter.context = activity;
        mediaDeleter.deleteMedia(activity.permissionLauncher, this.media, new MoveToTrashListener(this));
    }
}
