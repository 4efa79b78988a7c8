/*
 * Accepts a media item only when the item reports itself as video.
 */
package videos;

import app.model.MediaItem;
import app.support.ItemFilter;

public final class VideoFilter implements ItemFilter {
    @Override
    public boolean accepts(MediaItem item) {
        return item.isVideo();
    }
}
