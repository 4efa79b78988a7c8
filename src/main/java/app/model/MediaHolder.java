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

    public void setMediaList(List<MediaItem> items) {
        this.items = items;
    }

    public void setMedia(List<MediaItem> items) {
        setMediaList(items);
    }

    public List<MediaItem> getMediaList() {
        return items;
    }
}
