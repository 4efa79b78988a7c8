package app.gallery;

import app.gallery.ui.AlbumHost;

/**
 * Hands the albums fragment to its adapter and the album row listeners.
 */
public final class GalleryFragmentHost implements AlbumHost {
    public final AlbumsFragment fragment;

    public GalleryFragmentHost(AlbumsFragment fragment) {
        this.fragment = fragment;
    }
}
