package app.gallery;

import favorites.FavoriteFilter;

import filter.AllMediaFilter;
import filter.GifFilter;
import filter.ImageFilter;
import app.support.IndexTable;
import app.support.ItemFilter;

import app.model.MediaItem;
import model.MediaType;

import videos.VideoFilter;

/**
 * Keeps an item only if the filter chosen by IndexTable for the current type accepts it. Values other than 1
 * to 4 fall back to AllMediaFilter, and a new filter is built for every item tested.
 */
public final class MediaFilter implements io.reactivex.functions.Predicate<Object> {
    public static final MediaFilter INSTANCE = new MediaFilter();

    @Override
    public boolean test(Object object) {
        MediaItem item = (MediaItem) object;
        MediaType type = PhotosFragment.mediaQuery.type;

        // Picks the filter that matches the current media type
        ItemFilter filter;
        switch (IndexTable.lookupTable[type.ordinal()]) {
            case 1:
                filter = new ImageFilter();
                break;
            case 2:
                filter = new VideoFilter();
                break;
            case 3:
                filter = new GifFilter();
                break;
            case 4:
                filter = new FavoriteFilter();
                break;
            default:
                filter = new AllMediaFilter();
                break;
        }

        return filter.accepts(item);
    }
}
