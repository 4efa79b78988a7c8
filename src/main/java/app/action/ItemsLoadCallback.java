package app.action;

import app.model.MediaItem;

import java.util.List;

import taskimpl.CreateTask;
import tasks.ResultSink;
import tasks.Task;

/**
 * Emits each preloaded item to the sink and then completes; any exception is passed to fail
 * instead.
 */
public final class ItemsLoadCallback implements Task {
    public final List items;

    public ItemsLoadCallback(List list) {
        this.items = list;
    }

    @Override
    public final void onLoaded(ResultSink resultSink) {
        try {
            // A null or empty list still completes, with nothing emitted.
            if (items != null && items.size() > 0) {
                for (MediaItem mediaItem : (List<MediaItem>) items) {
                    ((CreateTask.ResultListener) resultSink).emit(mediaItem);
                }
            }
            ((CreateTask.ResultListener) resultSink).complete();
        } catch (Exception e) {
            ((CreateTask.ResultListener) resultSink).fail(e);
        }
    }
}
