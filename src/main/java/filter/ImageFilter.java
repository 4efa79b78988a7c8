/*
 * Keeps only the items whose isImage check returns true.
 */
package filter;

import app.model.MediaItem;
import app.support.ItemFilter;

public final class ImageFilter implements ItemFilter {
    @Override
    public boolean accepts(MediaItem item) {
        return item.isImage();
    }
}
