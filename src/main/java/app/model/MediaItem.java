/*
 * Wraps one media file path with its MIME type, a selection flag, a MediaStore row id and a label.
 * Every constructor leads into the path constructor, which builds the file URI and reads the type
 * from the extension. equals, hashCode and key() use the path alone, so items built from a file, a
 * path or a cursor row match whenever their paths match. The URI is transient and is rebuilt after
 * deserialization.
 */
package app.model;

import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * One image or video file, known by its path.
 */
public class MediaItem implements Serializable {
    /**
     * The cursor constructor needs _data and _id, and getColumnIndexOrThrow throws if a cursor
     * lacks either.
     */
    public static final String[] PROJECTION = {"_id", "_data", "_display_name", "mime_type", "date_modified", "_size", "media_type"};

    public String path;
    public transient Uri uri;
    public String mimeType;
    public boolean selected;
    public long key;
    public String label;

    public MediaItem() {
        this("");
    }

    public MediaItem(File file) {
        this(file.getAbsolutePath());
    }

    public MediaItem(String path) {
        this.path = path;
        this.uri = Uri.fromFile(new File(path));
        // Encoding the name turns characters such as spaces into %XX escapes so the extension is
        // still found; "my pic.JPG" gives "JPG", which is lowered to "jpg" for the lookup.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(getName()));
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        this.mimeType = type != null ? type : "*/*";
        this.label = this.mimeType;
    }

    public MediaItem(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
        this.key = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    }

    public File getFile() {
        return new File(path);
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return getFile().getName();
    }

    public boolean isImage() {
        return mimeType.startsWith("image");
    }

    public boolean isVideo() {
        return mimeType.startsWith("video");
    }

    public boolean isGif() {
        return mimeType.endsWith("gif");
    }

    /** Returns true when the state changed. */
    public boolean setSelected(boolean selected) {
        if (this.selected == selected) {
            return false;
        }
        this.selected = selected;
        return true;
    }

    public boolean toggleSelected() {
        selected = !selected;
        return selected;
    }

    public Object key() {
        return path;
    }

    public Comparable value() {
        return getFile().lastModified();
    }

    /**
     * The key changes whenever the file's modification time does, so Glide won't reuse a cached
     * image of an edited file.
     */
    public Key signature() {
        return new ObjectKey(path + getFile().lastModified());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        uri = Uri.fromFile(getFile());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItem && path.equals(((MediaItem) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
