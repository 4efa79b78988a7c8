/*
 * Serves as three callbacks at once, and the target passed in decides which of them can be used.
 * run expects a VaultActivity.LoadVaultTask and stops its swipe-refresh spinner. onComplete
 * expects a PhotosFragment and deletes the shared adapter's selection after a transfer.
 * onFolderSelected sends the picked path to one of two actions by type. Calling a method whose
 * target has another type throws ClassCastException.
 */
package app.action;

import android.util.Log;

import com.obtero.gogallery.ui.activity.PhotosActivity;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;
import com.obtero.gogallery.ui.activity.VaultActivity;

import app.filemanager.FileTransfer;
import app.gallery.FolderPickerFragment;
import app.gallery.MoveListener;
import app.gallery.PhotosFragment;
import media.gallery.MediaDeleter;

/**
 * This class implements {@link FolderPickerFragment.FolderSelectListener}
 * to create a callback for when folder selected and do something
 * with the selected folder.
 * */
public final class FolderSelectionCallback implements FolderPickerFragment.FolderSelectListener, io.reactivex.functions.Action, FileTransfer.TransferCallback {

    private final int type;
    private final Object target;

    public FolderSelectionCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        VaultActivity.LoadVaultTask task = (VaultActivity.LoadVaultTask) this.target;
        task.activity.binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onComplete() {
        PhotosFragment fragment = (PhotosFragment) this.target;
        MediaDeleter deleter = new MediaDeleter();
        // The context is set on the deleter before deleteMedias is called; requireActivity throws
        // IllegalStateException if the fragment is not attached when this runs.
        deleter.context = fragment.requireActivity();
        deleter.deleteMedias(fragment.resultLauncher, PhotosFragment.mediaAdapter.getSelected(),
                new MoveListener(fragment));
    }

    @Override
    public final void onFolderSelected(String path) {
	// Type 0 copies into the picked folder from a PhotosActivity; any other type moves the current
	// item from a SingleMediaActivity.
	switch (type) {
		case 0:
			onCopyFolderSelected(path);
			break;
		default:
			onSingleMediaMoveSelected(path);
			break;
	}
    }

    private void onSingleMediaMoveSelected(String path) {
        SingleMediaActivity activity = (SingleMediaActivity) this.target;
        Log.e(activity.TAG, "folderSelected: " + path);
	// The move waits for the ad. MediaMoveTask receives the chosen path.
	activity.adController.showAd(new MediaMoveTask(activity, path));
    }

    private void onCopyFolderSelected(String path) {
        PhotosActivity activity = (PhotosActivity) this.target;
        Log.e(activity.tag, "folderSelected: " + path);
        // Follows the same pattern as the move: PhotosCopyAction gets the chosen path and is
        // passed to the ad controller instead of running at once.
        activity.adController.showAd(new PhotosCopyAction(activity, path));
    }

}
