/*
 * After an ad, counts a show and copies the photos currently selected in the album adapter into
 * the folder at the given path; PhotosCopyCompleteCallback toasts when it finishes.
 */
package app.action;

import app.ads.AdCompletionCallback;
import app.filemanager.FileTransfer;
import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.PhotosActivity;

import java.io.File;

public final class PhotosCopyAction implements AdCompletionCallback {
    /**
     * Public so PhotosCopyCompleteCallback can show its toast on this activity.
     */
    public final PhotosActivity activity;
    private final String path;

    public PhotosCopyAction(PhotosActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onComplete() {
        App.incrementShowCounter();
        // The selection is read when the ad completes, not when this action was created.
        FileTransfer.startTransfer(activity, null, new File(path), PhotosActivity.mediaAdapter.getSelected(), false,
                new PhotosCopyCompleteCallback(this));
    }
}
