/*
 * A one-method test of whether a MediaItem is accepted.
 */
package app.support;

import app.model.MediaItem;

public interface ItemFilter {
	boolean accepts(MediaItem item);
}
