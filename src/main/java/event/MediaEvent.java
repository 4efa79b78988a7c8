package event;

import app.model.MediaItem;

import java.util.List;

/**
 * Tells the grids that media changed: action "delete" removes the items, "refresh" reloads.
 * Posted sticky by app.events.MediaEvents.
 */
public final class MediaEvent {
    public final List<MediaItem> items;
    public final String action;

    public MediaEvent(List items, String action) {
        this.items = items;
        this.action = action;
    }
}
