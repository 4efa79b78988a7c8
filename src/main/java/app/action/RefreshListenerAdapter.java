/*
 * Serves three callbacks from one target, which each method casts to its own type. A swipe refresh
 * reloads FavoriteActivity's favorites, a delete confirmation in TrashActivity shows an ad before
 * deleting the selection, and a folder pick in PhotosFragment shows an ad before moving files
 * there. Each instance must only be registered for the callback whose cast matches its target.
 */
package app.action;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filemanager.DeleteDialog;
import app.gallery.FolderPickerFragment;
import app.gallery.MoveFileAction;
import app.gallery.PhotosFragment;
import com.obtero.gogallery.ui.activity.FavoriteActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;

public final class RefreshListenerAdapter implements SwipeRefreshLayout.OnRefreshListener, DeleteDialog.DeleteConfirmListener, FolderPickerFragment.FolderSelectListener {
    public final Object target;

    public RefreshListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
        // The adapter is emptied before the asynchronous reload is started.
        favoriteActivity.adapter.clearMedia();
        favoriteActivity.new LoadFavoritesTask().execute(new Void[0]);
    }

    @Override
    public final void onDeleteConfirmed() {
        TrashActivity trashActivity = (TrashActivity) this.target;
        // kind 1 selects the trash-delete branch of SelectionAction.
        trashActivity.adController.showAd(new SelectionAction(trashActivity, 1));
    }

    @Override
    public final void onFolderSelected(String folderPath) {
        PhotosFragment photosFragment = (PhotosFragment) this.target;
        // The move itself runs in MoveFileAction once the ad finishes, using the picked folder
        // path.
        photosFragment.adController.showAd(new MoveFileAction(photosFragment, folderPath));
    }
}
