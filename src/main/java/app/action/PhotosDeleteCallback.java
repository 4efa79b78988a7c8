package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.filemanager.MoveToVaultDialog;
import app.filemanager.PassCodeDialog;

/**
 * Accepting the pass code opens a confirmation dialog, whose answer is handled by
 * PhotosDeleteCallback2.
 */
public final class PhotosDeleteCallback implements PassCodeDialog.Listener {


	public final PhotosActivity activity;

	public PhotosDeleteCallback(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPassCodeAccepted() {
		MoveToVaultDialog.show(activity, new PhotosDeleteCallback2(activity));
	}
}
