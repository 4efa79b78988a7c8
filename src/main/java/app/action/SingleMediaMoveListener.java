/*
 * Last step of a single-item move. When MediaDeleter reports that all deletions succeeded, it
 * shows "Moved", removes the item from the activity's list and pager, broadcasts a "delete"
 * change, and finishes the activity if the list is empty. The activity and item are read from its
 * SingleMediaMoveCompleteListener owner.
 */
package app.action;

import android.widget.Toast;

import app.events.MediaEvents;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import java.util.ArrayList;

import media.gallery.MediaDeleter;

public final class SingleMediaMoveListener implements MediaDeleter.DeleteCallback {
    public final SingleMediaMoveCompleteListener owner;

    public SingleMediaMoveListener(SingleMediaMoveCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAllDeleted() {
        Toast.makeText(this.owner.activity, "Moved", Toast.LENGTH_SHORT).show();
        SingleMediaActivity singleMediaActivity = this.owner.activity;
        singleMediaActivity.mediaList.remove(this.owner.media);
        this.owner.activity.pagerAdapter.notifyDataSetChanged();
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.owner.media);
        MediaEvents.notifyChanged(arrayList, "delete");
        if (singleMediaActivity.mediaList.size() == 0)
            singleMediaActivity.finish();
    }

    /**
     * Per-item and failure reports are ignored, so a failed delete leaves the item shown with no
     * message.
     */
    @Override
    public final void onDeleted(MediaItem mediaItem) {
    }

    @Override
    public final void onNotDeleted() {
    }
}
