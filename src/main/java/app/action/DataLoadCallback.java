package app.action;

import app.filemanager.DeleteDialog;
import app.gallery.PhotosFragment;
import app.model.MediaItem;

import java.util.List;

/**
 * One class serves two roles: data is a media list for subscribe() and a PhotosFragment for
 * onDeleteConfirmed.
 */
public final class DataLoadCallback implements io.reactivex.ObservableOnSubscribe<MediaItem>, DeleteDialog.DeleteConfirmListener {
    private final Object data;

    public DataLoadCallback(Object data) {
        this.data = data;
    }

    // Emits every item of the list, then completes; any failure is passed on as an error.
    @Override
    public void subscribe(io.reactivex.ObservableEmitter<MediaItem> sink) {
        List<MediaItem> items = (List<MediaItem>) data;
        try {
            // A null or empty list emits nothing but still completes.
            if (items != null && items.size() > 0) {
                for (MediaItem item : items) {
                    sink.onNext(item);
                }
            }
            sink.onComplete();
        } catch (Exception e) {
            sink.onError(e);
        }
    }
    @Override
    public void onDeleteConfirmed() {
        // This works only when the object was built with a PhotosFragment; otherwise this cast
        // throws.
        PhotosFragment fragment = (PhotosFragment) data;
        fragment.adController.showAd(new SingleMediaShareAction(fragment, 1));
    }
}
