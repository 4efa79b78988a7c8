/*
 * Passes the vault grid's selection events to VaultActivity. Opening an item waits until an ad
 * finishes, through VaultMediaOpenTask. Selection changes and menu invalidation both refresh the
 * menu, title and navigation in the same order.
 */
package app.action;

import com.obtero.gogallery.ui.activity.VaultActivity;

import app.model.MediaItem;
import app.gallery.ui.SelectionCallback;

import java.util.List;

public final class VaultSelectionListener implements SelectionCallback {

    public final VaultActivity activity;

    public VaultSelectionListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemOpened(int position, List<MediaItem> items) {
        // Passes itself so that VaultMediaOpenTask can reach the activity through the public
        // field.
        this.activity
                .adController
                .showAd(new VaultMediaOpenTask(this, items, position));
    }

    @Override
    public final void onSelectionChanged() {
        this.activity.invalidateOptionsMenu();
        VaultActivity.updateTitle(this.activity);
        VaultActivity.updateNavigation(this.activity);
    }

    @Override
    public final void onMenuInvalidated() {
        this.activity.invalidateOptionsMenu();
        VaultActivity.updateTitle(this.activity);
        VaultActivity.updateNavigation(this.activity);
    }

}
