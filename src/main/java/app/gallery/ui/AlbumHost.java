package app.gallery.ui;

/**
 * What AlbumAdapter is built with; its click listeners cast it to the GalleryFragmentHost they need.
 */
public interface AlbumHost {
}
