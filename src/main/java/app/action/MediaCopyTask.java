package app.action;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;

/**
 * Transfers the activity's current media, not a stored item, to path with the flag false;
 * MediaMoveTask passes true. A new ProgressAdController follows.
 */
public final class MediaCopyTask implements AdCompletionCallback {

	public final SingleMediaActivity activity;
	public final String path;

	public MediaCopyTask(SingleMediaActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public final void onComplete() {
		FileTransfer.transfer(activity, activity.getCurrentMedia().getUri(), new File(path), new ArrayList<>(),
				false, new SingleMediaCopyCallback(activity));
		activity.adController = new ProgressAdController(activity);
	}
}
