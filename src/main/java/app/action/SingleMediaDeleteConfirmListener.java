/*
 * When a delete is confirmed on the single-media screen, the media shown at that moment is
 * captured and passed to MediaTrashTask after an ad.
 */
package app.action;

import app.filemanager.DeleteDialog;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

public final class SingleMediaDeleteConfirmListener implements DeleteDialog.DeleteConfirmListener {
    private final SingleMediaActivity activity;

    public SingleMediaDeleteConfirmListener(SingleMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteConfirmed() {
        MediaItem item = activity.getCurrentMedia();
        activity.adController.showAd(new MediaTrashTask(activity, item));
    }
}
