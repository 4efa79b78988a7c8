package app.action;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import java.util.ArrayList;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.model.MediaItem;
import media.gallery.StorageUtils;

/**
 * After the ad completes, moves the item into the vault directory and reports through
 * SingleMediaVaultMoveCompleteListener. A new ProgressAdController then replaces the used one.
 */
public final class MediaVaultMoveTask implements AdCompletionCallback {

	public final SingleMediaActivity activity;
	public final MediaItem mediaItem;

	public MediaVaultMoveTask(SingleMediaActivity activity, MediaItem mediaItem) {
		this.activity = activity;
		this.mediaItem = mediaItem;
	}

	@Override
	public final void onComplete() {
		FileTransfer.importMedia(activity, mediaItem.getUri(), StorageUtils.vaultDir(activity),
				new ArrayList<>(), new SingleMediaVaultMoveCompleteListener(activity, mediaItem));
		activity.adController = new ProgressAdController(activity);
	}
}
