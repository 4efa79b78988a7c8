/*
 * Relays trash grid events to TrashActivity: selection changes and menu invalidation both refresh
 * the options menu, title and navigation in that order, while opening an item has no effect here.
 */
package app.action;

import app.gallery.ui.SelectionCallback;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.TrashActivity;

import java.util.List;

public final class TrashSelectionListener implements SelectionCallback {
    private final TrashActivity activity;
    @Override
    public void onItemOpened(int position, List<MediaItem> media) {}

    public TrashSelectionListener(TrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        activity.invalidateOptionsMenu();
        activity.updateTitle();
        activity.updateNavigation();
    }


    @Override
    public void onMenuInvalidated() {
        activity.invalidateOptionsMenu();
        activity.updateTitle();
        activity.updateNavigation();
    }
}
