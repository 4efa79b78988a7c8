package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.filemanager.ConfirmDialog;
import app.filemanager.PassCodeDialog;

/**
 * Accepting the pass code opens a confirmation dialog, whose answer is handled by
 * PhotosConfirmListener.
 */
public final class PhotosDeleteCallback implements PassCodeDialog.PassCodeListener {


	public final PhotosActivity activity;

	public PhotosDeleteCallback(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPassCodeAccepted() {
		ConfirmDialog.show(activity, new PhotosConfirmListener(activity));
	}
}
