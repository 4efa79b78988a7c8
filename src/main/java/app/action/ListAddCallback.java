/*
 * RxJava consumer that appends each emitted item to the list given in the constructor; the item
 * cast throws unless the value is a MediaItem.
 */
package app.action;

import app.model.MediaItem;

import java.util.List;

public final class ListAddCallback implements io.reactivex.functions.Consumer<Object> {
    private final Object list;

    public ListAddCallback(Object list) {
        this.list = list;
    }

    @Override
    public void accept(Object item) {
        ((List<MediaItem>) list).add((MediaItem) item);
    }
}
