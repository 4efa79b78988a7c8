package event;

import app.model.MediaItem;

import java.util.List;

/**
 * Tells the grids that media changed: action "delete" removes the items, "refresh" reloads.
 * Posted sticky by app.events.MediaEvents.
 */
public final class MediaEvent {
    public final List<MediaItem> items;
    /** The same list under the name PhotosActivity reads. */
    public final List<MediaItem> paths;
    public final String action;

    public MediaEvent(List items, String action) {
        this.items = items;
        this.paths = items;
        this.action = action;
    }
}
