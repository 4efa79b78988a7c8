/*
 * Receives item openings, selection-mode changes and menu refresh requests from both media
 * adapters and their click listeners.
 */
package app.gallery.ui;

import java.util.List;

import app.model.MediaItem;

public interface SelectionCallback {
    void onItemOpened(int pos, List<MediaItem> media);
    void onSelectionChanged();
    void onMenuInvalidated();
}
