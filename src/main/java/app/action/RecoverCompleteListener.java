/*
 * Handles the end of a recovery transfer by deleting the source file. Only when that delete
 * succeeds does it drop the item from SafeSingleMediaActivity's pager, show a toast and broadcast
 * the removal.
 */
package app.action;

import android.widget.Toast;

import app.events.MediaEvents;
import app.filemanager.FileTransfer;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;

import java.util.ArrayList;

public final class RecoverCompleteListener implements FileTransfer.TransferCallback {
    public final SafeSingleMediaActivity activity;
    public final MediaItem media;

    public RecoverCompleteListener(SafeSingleMediaActivity safeSingleMediaActivity, MediaItem mediaItem) {
        this.activity = safeSingleMediaActivity;
        this.media = mediaItem;
    }

    @Override
    public final void onComplete() {
        // If the delete fails, the item stays in the list and no toast or event is sent.
        if (this.media.getFile().delete()) {
            this.activity.mediaList.remove(this.media);
            this.activity.pagerAdapter.notifyDataSetChanged();
            Toast.makeText(this.activity, "Recovered!", Toast.LENGTH_SHORT).show();
            ArrayList arrayList = new ArrayList();
            arrayList.add(this.media);
            MediaEvents.notifyRemoved(arrayList);
        }
        // This check runs after either outcome; because only a successful delete shrinks the list,
        // a failure closes the screen only if the list was already empty.
        if (this.activity.mediaList.size() == 0) {
            this.activity.finish();
        }
    }
}
