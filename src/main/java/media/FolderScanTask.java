package media;

import android.util.Log;

import app.action.DeferredAction;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import emit.TaskSource.ResultListener;
import app.support.MediaFileFilter;
import app.model.Album;
import app.model.MediaItem;
import app.gallery.FolderPickerFragment.FolderSelectListener;
import reactive.ResultSink;
import reactive.Task;

import java.io.File;

public final class FolderScanTask implements FolderSelectListener, Task {
    /**
     * The cast depends on the role. The listener role needs a PhotosActivity owner, and the task
     * role needs an Album owner.
     */
    public final Object owner;

    public FolderScanTask(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onFolderSelected(String folderPath) {
        PhotosActivity activity = (PhotosActivity) this.owner;
        Log.e(activity.tag, "folderSelected: " + folderPath);
        activity.adController.showAd(new DeferredAction(activity, folderPath, 0));
    }

    @Override
    public final void run(ResultSink resultSink) {
        MediaItem mediaItem;
        Album album = (Album) this.owner;
        // listFiles returns null when the path is not a listable directory. That case emits no
        // items and still completes.
        File[] listFiles = new File(album.folderPath).listFiles(new MediaFileFilter());
        ResultListener resultListener = (ResultListener) resultSink;
        try {
            if (listFiles != null && listFiles.length > 0) {
                for (File file : listFiles) {
                    mediaItem = new MediaItem(file);
                    resultListener.onNext(mediaItem);
                }
            }
            resultListener.onComplete();
        } catch (Exception e) {
            resultListener.onError(e);
        }
    }
}
