/*
 * Deletes the file shown in SafeSingleMediaActivity after an ad finishes, then brings the screen
 * and the database in line with that delete. The intent's "type" extra selects the table, trash or
 * vault, that loses the row whose FROM_PROPERTY matches the file's absolute path. The activity
 * closes when no media is left, and a new ProgressAdController replaces the finished one.
 */
package app.action;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.events.MediaEvents;
import app.model.MediaItem;
import app.storage.TrashEntry;
import app.storage.TrashTable;
import app.storage.VaultEntry;
import app.storage.VaultTable;
import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;

import java.util.ArrayList;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import queries.Condition;

public final class DeleteMediaAction implements AdCompletionCallback {
    public final SafeSingleMediaActivity activity;
    public final MediaItem media;

    public DeleteMediaAction(SafeSingleMediaActivity safeSingleMediaActivity, MediaItem mediaItem) {
        this.activity = safeSingleMediaActivity;
        this.media = mediaItem;
    }

    @Override
    public final void onComplete() {
        SafeSingleMediaActivity safeSingleMediaActivity = this.activity;
        MediaItem mediaItem = this.media;
        App.incrementShowCounter();
        // List, pager, listeners and the row are updated only if the file delete succeeds.
        boolean deleted = mediaItem.getFile().delete();
        if (deleted) {
            safeSingleMediaActivity.mediaList.remove(mediaItem);
            safeSingleMediaActivity.pagerAdapter.notifyDataSetChanged();
            ArrayList arrayList = new ArrayList();
            arrayList.add(mediaItem);
            // MediaEvents.notifyRemoved takes a list, so the single item is wrapped in a
            // one-element list.
            MediaEvents.notifyRemoved(arrayList);
        }
        // The row is found by the file's absolute path, which must match the stored FROM_PROPERTY
        // value exactly; a file that is not deleted keeps its row.
        if (deleted && safeSingleMediaActivity.getIntent().getStringExtra("type").equals("trash")) {
            IProperty[] columns = new IProperty[0];
            From from = new From<>(new Select(columns), TrashEntry.class);
            Condition[] conditions = {TrashTable.FROM_PROPERTY.equalTo(mediaItem.getFile().getAbsolutePath())};
            Where where = new Where<>(from, conditions);
            if (where.querySingle() != null)
                ((TrashEntry) where.querySingle()).delete();
        } else if (deleted && safeSingleMediaActivity.getIntent().getStringExtra("type").equals("vault")) {
            IProperty[] columns = new IProperty[0];
            From from = new From<>(new Select(columns), VaultEntry.class);
            Condition[] conditions = {VaultTable.FROM_PROPERTY.equalTo(mediaItem.getFile().getAbsolutePath())};
            Where where = new Where<>(from, conditions);
            if (where.querySingle() != null)
                ((VaultEntry) where.querySingle()).delete();
        }
        // This check runs whether or not the delete succeeded. The list only shrinks on success,
        // so after a failed delete the screen closes only if the list was already empty.
        if (safeSingleMediaActivity.mediaList.size() == 0) {
            safeSingleMediaActivity.finish();
        }
        // A new controller replaces the one that just finished before any later ad is shown.
        safeSingleMediaActivity.adController = new ProgressAdController(safeSingleMediaActivity);
    }
}
