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

import sqlproperty.ColumnProperty;
import sqlquery.Condition;
import sqlquery.SelectOneQuery;
import sqlquery.SelectQuery;
import sqlquery.Selection;

/**
 * After an ad, deletes the shown file and its trash or vault row, chosen by the intent's "type"
 * extra, and closes the screen once no media remain.
 */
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
            safeSingleMediaActivity.pagerAdapter.refresh();
            ArrayList arrayList = new ArrayList();
            arrayList.add(mediaItem);
            MediaEvents.notifyRemoved(arrayList);
        }
        // The row is found by the file's absolute path, which must match the stored FROM_PROPERTY
        // value exactly; a file that is not deleted keeps its row.
        if (deleted && safeSingleMediaActivity.getIntent().getStringExtra("type").equals("trash")) {
            ColumnProperty[] columns = new ColumnProperty[0];
            SelectQuery selectQuery = new SelectQuery<>(new Selection(columns), TrashEntry.class);
            Condition[] conditions = {TrashTable.FROM_PROPERTY.equalTo(mediaItem.getFile().getAbsolutePath())};
            SelectOneQuery selectOneQuery = new SelectOneQuery<>(selectQuery, conditions);
            if (selectOneQuery.fetchOne() != null)
                ((TrashEntry) selectOneQuery.fetchOne()).delete();
        } else if (deleted && safeSingleMediaActivity.getIntent().getStringExtra("type").equals("vault")) {
            ColumnProperty[] columns2 = new ColumnProperty[0];
            SelectQuery selectQuery2 = new SelectQuery<>(new Selection(columns2), VaultEntry.class);
            Condition[] conditions2 = {VaultTable.FROM_PROPERTY.equalTo(mediaItem.getFile().getAbsolutePath())};
            SelectOneQuery selectOneQuery2 = new SelectOneQuery<>(selectQuery2, conditions2);
            if (selectOneQuery2.fetchOne() != null)
                ((VaultEntry) selectOneQuery2.fetchOne()).delete();
        }
        // Finishing on an empty list keeps the pager from showing nothing.
        if (safeSingleMediaActivity.mediaList.size() == 0) {
            safeSingleMediaActivity.finish();
        }
        // A fresh controller is set up for the next action.
        safeSingleMediaActivity.adController = new ProgressAdController(safeSingleMediaActivity);
    }
}
