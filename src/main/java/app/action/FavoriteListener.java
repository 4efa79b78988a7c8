/*
 * Selection callback for the favourites screen. Both a selection change and a menu invalidation
 * refresh the options menu, title and navigation. Opening an item waits for the activity's ad
 * controller, which then runs a MediaOpenTask.
 */
package app.action;

import com.obtero.gogallery.ui.activity.FavoriteActivity;

import java.util.List;

import app.gallery.ui.SelectionCallback;
import app.model.MediaItem;

public final class FavoriteListener implements SelectionCallback {

	public final FavoriteActivity activity;

	public FavoriteListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelectionChanged() {
		activity.invalidateOptionsMenu();
		FavoriteActivity.updateTitle(activity);
		FavoriteActivity.updateNavigation(activity);
	}

	@Override
	public final void onItemOpened(int position, List<MediaItem> items) {
		// Kind 0 makes MediaOpenTask cast this listener back to FavoriteListener and read its
		// activity.
		activity.adController.showAd(new MediaOpenTask(this, items, position, 0));
	}

	@Override
	public final void onMenuInvalidated() {
		activity.invalidateOptionsMenu();
		FavoriteActivity.updateTitle(activity);
		FavoriteActivity.updateNavigation(activity);
	}
}
