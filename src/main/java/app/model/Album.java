package app.model;

import java.io.Serializable;

/**
 * A folder of media: a MediaStore bucket, a scanned folder (id -1) or all media (id 8000).
 */
public class Album implements Serializable {
    public long id = -1;
    public String path;
    public String folderPath;
    public String title;
    public String displayName;
    public int mediaCount;
    public long addedAt;
    public boolean selected;
    public AlbumSettings settings = new AlbumSettings();
    public MediaItem cover;

    /** An album of a MediaStore bucket: its folder is the one holding the cover, its newest file. */
    public Album(String coverPath, String name, long id, int mediaCount, long dateModified) {
        this(new java.io.File(coverPath).getParent(), name);
        this.cover = new MediaItem(coverPath);
        this.id = id;
        this.mediaCount = mediaCount;
        this.addedAt = dateModified;
    }

    public Album(String folderPath, String displayName) {
        this.path = folderPath;
        this.folderPath = folderPath;
        this.title = displayName;
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Album && id == ((Album) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    public static class AlbumSettings implements Serializable {
        public boolean priority;
    }
}
