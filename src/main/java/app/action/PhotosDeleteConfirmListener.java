package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.filemanager.DeleteDialog;

/**
 * After the delete is confirmed, deleting the selected photos waits for an ad through the
 * activity's adController.
 */
public final class PhotosDeleteConfirmListener implements DeleteDialog.DeleteConfirmListener {


	public final PhotosActivity activity;

	public PhotosDeleteConfirmListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDeleteConfirmed() {
		activity.adController.showAd(new PhotosTrashMoveAction(activity));
	}
}
