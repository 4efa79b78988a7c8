/*
 * Relays selection-adapter events back to PhotosFragment. Selection changes and menu invalidations
 * both redraw the options menu and refresh the fragment's title and navigation. Opening an item
 * first runs an ad through the fragment's ad controller, and only when the ad completes does it
 * launch SingleMediaActivity at the tapped position.
 */
package app.gallery;

import android.content.Intent;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.gallery.ui.SelectionCallback;

import java.util.List;

import app.model.MediaHolder;
import app.model.MediaItem;

public final class MediaListListener implements SelectionCallback {
    public final PhotosFragment fragment;

    public MediaListListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        fragment.requireActivity().invalidateOptionsMenu();
        PhotosFragment.updateTitle(fragment);
        PhotosFragment.updateNavigation(fragment);
    }

    @Override
    public void onItemOpened(final int position, final List<MediaItem> items) {
        fragment.adController.showAd(new AdCompletionCallback() {
            @Override
            public void onComplete() {
                App.incrementShowCounter();

                // The list travels through the MediaHolder singleton, not the intent, and
                // arg_position indexes into it, so both must describe the same list.
                MediaHolder.getInstance().setMediaList(items);

                Intent intent = new Intent(fragment.requireActivity(), SingleMediaActivity.class);
                intent.putExtra("arg_position", position);
                intent.putExtra("from", "all");
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing SingleMediaActivity in the task is
                // reused and anything above it is closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                fragment.startActivity(intent);
                fragment.adController = new ProgressAdController(fragment.requireActivity());
            }
        });
    }

    @Override
    public void onMenuInvalidated() {
        fragment.requireActivity().invalidateOptionsMenu();
        PhotosFragment.updateTitle(fragment);
        PhotosFragment.updateNavigation(fragment);
    }
}
