package app.action;

import app.filemanager.MoveToVaultDialog;
import app.gallery.PhotosFragment;
import app.model.MediaItem;

import java.util.List;

import taskimpl.CreateTask;
import tasks.ResultSink;
import tasks.Task;

/**
 * One field plays two roles: a media list for onLoaded and a PhotosFragment for onConfirmed.
 */
public final class FavoriteLoadCallback implements Task, MoveToVaultDialog.Listener {
    public final Object items;

    public FavoriteLoadCallback(Object items) {
        this.items = items;
    }

    @Override
    public final void onLoaded(ResultSink resultSink) {
        List list = (List) this.items;
        try {
            // A null or empty list still completes with nothing emitted; any exception is passed
            // to fail.
            if (list != null && list.size() > 0) {
                for (MediaItem mediaItem : (List<MediaItem>) list) {
                    ((CreateTask.ResultListener) resultSink).emit(mediaItem);
                }
            }
            ((CreateTask.ResultListener) resultSink).complete();
        } catch (Exception e) {
            ((CreateTask.ResultListener) resultSink).fail(e);
        }
    }

    @Override
    public final void onConfirmed() {
        PhotosFragment photosFragment = (PhotosFragment) this.items;
        // Runs after the ad with kind 1.
        photosFragment.adController.showAd(new SingleMediaPaletteAction(photosFragment, 1));
    }
}
