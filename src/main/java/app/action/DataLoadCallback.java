package app.action;

import app.filemanager.DeleteDialog;
import app.gallery.PhotosFragment;
import app.model.MediaItem;

import java.util.List;

/**
 * One class serves two roles: data is a media list for a() and a PhotosFragment for
 * onDeleteConfirmed.
 */
public final class DataLoadCallback implements q7.c_2, DeleteDialog.DeleteConfirmListener {
    private final Object data;

    public DataLoadCallback(Object data) {
        this.data = data;
    }

    // Emits every item of the list, then completes; any failure is passed on as an error.
    @Override
    public void a(q7.b_2 sink) {
        List<MediaItem> items = (List<MediaItem>) data;
        try {
            // A null or empty list emits nothing but still completes.
            if (items != null && items.size() > 0) {
                for (MediaItem item : items) {
                    ((z7.b_2.a_2) sink).e(item);
                }
            }
            ((z7.b_2.a_2) sink).c();
        } catch (Exception e) {
            ((z7.b_2.a_2) sink).d(e);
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
