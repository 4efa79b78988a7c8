package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the list that was opened to the viewer.
 */
public final class MediaHolder {
    private static final MediaHolder instance = new MediaHolder();

    public List<MediaItem> items = new ArrayList<>();

    public static MediaHolder getInstance() {
        return instance;
    }

    /** The viewer gets its own copy, so the grid's list still holds what the viewer removes. */
    public void setMediaList(List<MediaItem> items) {
        this.items = new ArrayList<>(items);
    }

    public List<MediaItem> getMediaList() {
        return items;
    }
}
