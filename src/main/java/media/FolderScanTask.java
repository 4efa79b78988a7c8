/*
 * Serves two roles through one owner object: as a folder picker listener it treats the owner as a
 * PhotosActivity, and as an observable source it treats the owner as an Album whose folder is
 * scanned for media files. Each role casts owner, so pairing a role with the other kind of owner
 * fails with ClassCastException.
 */
package media;

import android.util.Log;

import app.action.DeferredAction;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import app.support.MediaFileFilter;
import app.model.Album;
import app.model.MediaItem;
import app.gallery.FolderPickerFragment.FolderSelectListener;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class FolderScanTask implements FolderSelectListener, ObservableOnSubscribe<Object> {
    public final Object owner;

    public FolderScanTask(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onFolderSelected(String folderPath) {
        PhotosActivity activity = (PhotosActivity) this.owner;
        Log.e(activity.tag, "folderSelected: " + folderPath);
        // The chosen path is not opened here; it is put into a DeferredAction that the activity's
        // ad controller receives.
        activity.adController.showAd(new DeferredAction(activity, folderPath, 0));
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        MediaItem mediaItem;
        Album album = (Album) this.owner;
        File[] listFiles = new File(album.folderPath).listFiles(new MediaFileFilter());
        try {
            if (listFiles != null && listFiles.length > 0) {
                for (File file : listFiles) {
                    mediaItem = new MediaItem(file);
                    emitter.onNext(mediaItem);
                }
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
