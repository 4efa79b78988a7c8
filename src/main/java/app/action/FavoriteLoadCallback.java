package app.action;

import app.filemanager.MoveToVaultDialog;
import app.gallery.PhotosFragment;
import app.model.MediaItem;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One field plays two roles: a media list for subscribe and a PhotosFragment for onConfirmed.
 */
public final class FavoriteLoadCallback implements ObservableOnSubscribe<Object>, MoveToVaultDialog.Listener {
    public final Object target;

    public FavoriteLoadCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        List list = (List) this.target;
        try {
            // A null or empty list still completes with nothing emitted; any exception is passed
            // to onError.
            if (list != null && list.size() > 0) {
                for (MediaItem mediaItem : (List<MediaItem>) list) {
                    emitter.onNext(mediaItem);
                }
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    @Override
    public final void onConfirmed() {
        PhotosFragment photosFragment = (PhotosFragment) this.target;
        // Runs after the ad with kind 1.
        photosFragment.adController.showAd(new SingleMediaPaletteAction(photosFragment, 1));
    }
}
