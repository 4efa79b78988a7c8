/*
 * Maps each cursor row to a MediaItem built from that row, and names MediaStore columns by a small
 * integer code.
 */
package media;

import android.database.Cursor;

import mapping.CursorMapper;
import app.model.MediaItem;

public final class ImageCursorMapper implements CursorMapper {
    public static final ImageCursorMapper INSTANCE = new ImageCursorMapper();

    /**
     * Codes 1 and 5 both give _display_name, while 2 to 4 give the date, size and MIME type
     * columns.
     */
    public static String columnName(int i) {
        if (i == 1) {
            return "_display_name";
        }
        if (i == 2) {
            return "date_modified";
        }
        if (i == 3) {
            return "_size";
        }
        if (i == 4) {
            return "mime_type";
        }
        if (i != 5) {
            throw null;
        }
        return "_display_name";
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        return new MediaItem(cursor);
    }
}
