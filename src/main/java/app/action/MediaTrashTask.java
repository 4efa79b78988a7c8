package app.action;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import java.util.ArrayList;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.model.MediaItem;
import media.gallery.StorageUtils;

/**
 * Moves the item to the recycle bin after the ad completes, then gives the activity a fresh
 * ProgressAdController.
 */
public final class MediaTrashTask implements AdCompletionCallback {

	public final SingleMediaActivity activity;
	public final MediaItem mediaItem;

	public MediaTrashTask(SingleMediaActivity activity, MediaItem mediaItem) {
		this.activity = activity;
		this.mediaItem = mediaItem;
	}

	@Override
	public final void onComplete() {
		// Unlike the import and save tasks, this one increments the show counter.
		App.incrementShowCounter();
		FileTransfer.exportMedia(activity, mediaItem.getUri(), StorageUtils.recyclerBinDir(activity),
				new ArrayList<>(), new SingleMediaTrashListener(activity, mediaItem));
		activity.adController = new ProgressAdController(activity);
	}
}
