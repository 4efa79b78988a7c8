/*
 * Imports one media item into the vault directory once an ad completes, then gives the activity a
 * new ad controller. The item comes from the constructor, so changing pages between confirmation
 * and the ad does not change what is moved.
 */
package app.action;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import java.util.ArrayList;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.model.MediaItem;
import media.gallery.StorageUtils;

/**
 * Makes the same vault move as MediaVaultMoveTask. Only the result callback
 * differs, and a new ProgressAdController follows.
 */
public final class MediaPassCodeVaultMoveTask implements AdCompletionCallback {

	public final SingleMediaActivity activity;
	public final MediaItem mediaItem;

	public MediaPassCodeVaultMoveTask(SingleMediaActivity activity, MediaItem mediaItem) {
		this.activity = activity;
		this.mediaItem = mediaItem;
	}

	@Override
	public final void onComplete() {
		FileTransfer.importMedia(activity, mediaItem.getUri(), StorageUtils.vaultDir(activity),
				new ArrayList<>(), new SingleMediaPassCodeVaultMoveCompleteListener(activity, mediaItem));
		// Set after importMedia is called, so the next action waits on a new controller.
		activity.adController = new ProgressAdController(activity);
	}
}
