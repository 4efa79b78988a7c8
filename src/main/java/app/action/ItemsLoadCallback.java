package app.action;

import app.model.MediaItem;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits each preloaded item to the emitter and then completes; any exception is passed to onError
 * instead.
 */
public final class ItemsLoadCallback implements ObservableOnSubscribe<Object> {
    public final List items;

    public ItemsLoadCallback(List list) {
        this.items = list;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        try {
            // A null or empty list still completes, with nothing emitted.
            if (items != null && items.size() > 0) {
                for (MediaItem mediaItem : (List<MediaItem>) items) {
                    emitter.onNext(mediaItem);
                }
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
