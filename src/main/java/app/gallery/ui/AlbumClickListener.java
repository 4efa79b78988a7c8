/*
 * Handles a tap on one album row built by AlbumAdapter. In selection mode it toggles the album's
 * flag, keeps the adapter's selectedCount in step, refreshes the options menu, navigation and
 * title, calls exitSelection once nothing is selected and redraws the row. Outside selection mode
 * it does not open the album itself; it passes the album to the host fragment's adController
 * inside a DeferredAction.
 */
package app.gallery.ui;

import android.view.View;

import app.action.DeferredAction;
import app.gallery.AlbumsFragment;
import app.gallery.GalleryFragmentHost;
import app.model.Album;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;
    public final int position;

    public AlbumClickListener(AlbumAdapter adapter, Album album, int position) {
        this.adapter = adapter;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectionMode) {
            album.selected = !album.selected;
            // Counts the toggle just made: a count of 2 becomes 3 when an album turns on and 1
            // when one turns off.
            adapter.selectedCount += album.selected ? 1 : -1;
            GalleryFragmentHost galleryHost = (GalleryFragmentHost) adapter.host;
            galleryHost.fragment.requireActivity().invalidateOptionsMenu();
            AlbumsFragment.updateNavigation(galleryHost.fragment);
            AlbumsFragment.updateTitle(galleryHost.fragment);
            // This check runs after the refresh, so the last deselection (count 1 to 0) calls
            // exitSelection, which refreshes menu, navigation and title again with the mode off.
            if (adapter.selectedCount == 0 && adapter.selectionMode) {
                adapter.exitSelection();
            } else if (adapter.selectedCount > 0 && !adapter.selectionMode) {
                adapter.selectionMode = true;
                GalleryFragmentHost selectionHost = (GalleryFragmentHost) adapter.host;
                selectionHost.fragment.requireActivity().invalidateOptionsMenu();
                AlbumsFragment.updateNavigation(selectionHost.fragment);
                AlbumsFragment.updateTitle(selectionHost.fragment);
            }
            // position is the value captured when the row was bound.
            adapter.notifyItemChanged(position);
        } else {
            GalleryFragmentHost galleryHost = (GalleryFragmentHost) adapter.host;
            // The DeferredAction carries both the host and the album into showAd.
            galleryHost.fragment.adController.showAd(new DeferredAction(galleryHost, album, 1));
        }
    }
}
