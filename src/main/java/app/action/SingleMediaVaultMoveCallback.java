/*
 * Takes the same finishing steps as SingleMediaPassCodeVaultMoveCallback but reads the activity
 * and item from a SingleMediaVaultMoveCompleteListener. When all deletions are done it shows a
 * toast, drops the item from the pager list, posts a "delete" change, and closes the activity when
 * the list is empty.
 */
package app.action;

import android.widget.Toast;

import app.events.MediaEvents;
import app.model.MediaItem;
import media.gallery.MediaDeleter;

import java.util.ArrayList;
import java.util.List;

public final class SingleMediaVaultMoveCallback implements MediaDeleter.DeleteCallback {

    private final SingleMediaVaultMoveCompleteListener task;

    public SingleMediaVaultMoveCallback(SingleMediaVaultMoveCompleteListener task) {
        this.task = task;
    }

    @Override
    public final void onDeleted(MediaItem media) {
    }

    @Override
    public final void onAllDeleted() {
        Toast.makeText(this.task.activity, "Moved to safe folder", Toast.LENGTH_SHORT).show();
        // remove matches by equals, so only the first equal entry is dropped.
        task.activity.mediaList.remove(task.media);
        task.activity.pagerAdapter.notifyDataSetChanged();
        List<MediaItem> mediaItems = new ArrayList<>();
        mediaItems.add(task.media);
        MediaEvents.notifyChanged(mediaItems, "delete");
        if (task.activity.mediaList.size() == 0)
            task.activity.finish();
    }

    @Override
    public final void onNotDeleted() {
    }

}
