/*
 * Completes a move to trash on the single-media screen once MediaDeleter reports that all
 * deletions succeeded. It reads the activity and the item from the SingleMediaTrashListener that
 * created it, removes the item from the pager, broadcasts a "delete" change, and closes the screen
 * when nothing is left.
 */
package app.action;

import android.widget.Toast;

import app.events.MediaEvents;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import java.util.ArrayList;

import media.gallery.MediaDeleter;

public final class MoveToTrashListener implements MediaDeleter.DeleteCallback {
    public final SingleMediaTrashListener owner;

    public MoveToTrashListener(SingleMediaTrashListener singleMediaTrashListener) {
        this.owner = singleMediaTrashListener;
    }

    @Override
    public final void onAllDeleted() {
        Toast.makeText(this.owner.activity, "Move to trash", Toast.LENGTH_SHORT).show();
        SingleMediaActivity singleMediaActivity = this.owner.activity;
        // The item is removed before notifyDataSetChanged so the pager redraws without it.
        singleMediaActivity.mediaList.remove(this.owner.media);
        this.owner.activity.pagerAdapter.notifyDataSetChanged();
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.owner.media);
        MediaEvents.notifyChanged(arrayList, "delete");
        if (singleMediaActivity.mediaList.size() == 0)
            singleMediaActivity.finish();
    }

    /**
     * Per-item and failure reports are ignored; only onAllDeleted changes the screen.
     */
    @Override
    public final void onDeleted(MediaItem mediaItem) {
    }

    @Override
    public final void onNotDeleted() {
    }
}
