/*
 * Finishes a single-item move once MediaDeleter reports that all deletions are done. A toast
 * confirms, the item held by the completing listener leaves the pager, other screens hear of it
 * through MediaEvents, and the activity closes when no item is left. The per-item and failure
 * callbacks do nothing.
 */
package app.action;

import android.widget.Toast;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import app.events.MediaEvents;
import app.model.MediaItem;
import media.gallery.MediaDeleter;

import java.util.ArrayList;
import java.util.List;

public final class SingleMediaPassCodeVaultMoveCallback implements MediaDeleter.DeleteCallback {

    private final SingleMediaPassCodeVaultMoveCompleteListener task;

    public SingleMediaPassCodeVaultMoveCallback(SingleMediaPassCodeVaultMoveCompleteListener task) {
        this.task = task;
    }

    @Override
    public final void onDeleted(MediaItem media) {
    }

    @Override
    public final void onAllDeleted() {
        Toast.makeText(this.task.activity, "Moved to safe folder", Toast.LENGTH_SHORT).show();
        SingleMediaActivity activity = this.task.activity;
        // Removes the moved item by value, refreshes the pager adapter, then posts a delete
        // event carrying that item.
        activity.mediaList.remove(this.task.media);
        activity.pagerAdapter.notifyDataSetChanged();
        List<MediaItem> mediaItems = new ArrayList<>();
        mediaItems.add(this.task.media);
        MediaEvents.notifyChanged(mediaItems, "delete");
        // An empty list leaves the pager with nothing to show, so the activity finishes; for
        // example, removing the only item leaves size 0.
        if (activity.mediaList.size() == 0)
            activity.finish();
    }

    @Override
    public final void onNotDeleted() {
    }

}
