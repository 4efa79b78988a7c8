package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.filemanager.MoveToVaultDialog;
import app.filemanager.PassCodeDialog;

/**
 * Accepting the pass code opens a confirmation dialog, whose answer is handled by
 * PhotosPassCodeVaultConfirmListener.
 */
public final class PhotosPassCodeCallback implements PassCodeDialog.Listener {


	public final PhotosActivity activity;

	public PhotosPassCodeCallback(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPassCodeAccepted() {
		MoveToVaultDialog.show(activity, new PhotosPassCodeVaultConfirmListener(activity));
	}
}
