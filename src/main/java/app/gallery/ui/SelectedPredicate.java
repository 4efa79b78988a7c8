/*
 * Shared, stateless filter that keeps MediaItems whose selected flag is set; both media adapters
 * use its single INSTANCE in their stream filters.
 */
package app.gallery.ui;

import java.util.function.Predicate;

import app.model.MediaItem;

public final class SelectedPredicate implements Predicate<MediaItem> {
    public static final SelectedPredicate INSTANCE = new SelectedPredicate();

    @Override
    public boolean test(MediaItem item) {
        return item.selected;
    }
}
