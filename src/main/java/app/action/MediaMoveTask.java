package app.action;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.model.MediaItem;

public final class MediaMoveTask implements AdCompletionCallback {

	public final SingleMediaActivity activity;
	public final String path;

	public MediaMoveTask(SingleMediaActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public final void onComplete() {
		// The item is read once, so the transfer and SingleMediaMoveCompleteListener get the same item.
		MediaItem item = activity.getCurrentMedia();
		// Passes true here, where MediaCopyTask passes false for the same transfer.
		FileTransfer.transfer(activity, item.getUri(), new File(path), new ArrayList<>(), true,
				new SingleMediaMoveCompleteListener(activity, item));
		activity.adController = new ProgressAdController(activity);
	}
}
