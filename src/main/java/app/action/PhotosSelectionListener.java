/*
 * Forwards album grid events to PhotosActivity: opening an item shows an ad and then runs
 * MediaOpenTask with kind 1 for that position and list.
 */
package app.action;

import app.gallery.ui.SelectionCallback;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.PhotosActivity;

import java.util.List;

public final class PhotosSelectionListener implements SelectionCallback {
    public final PhotosActivity activity;

    public PhotosSelectionListener(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOpened(int position, List<MediaItem> media) {
        activity.adController.showAd(new MediaOpenTask(this, media, position, 1));
    }

    @Override
    public void onSelectionChanged() {
        activity.invalidateOptionsMenu();
        // Selection changes and menu invalidation do the same three refreshes: options menu, then
        // title, then navigation icon.
        PhotosActivity.updateTitle(activity);
        PhotosActivity.updateNavigationIcon(activity);
    }

    @Override
    public void onMenuInvalidated() {
        activity.invalidateOptionsMenu();
        PhotosActivity.updateTitle(activity);
        PhotosActivity.updateNavigationIcon(activity);
    }
}
