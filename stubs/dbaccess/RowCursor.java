// Stand-in for DBFlow's FlowCursor (DBFlow is not served by any registry): reads the current row.
package dbaccess;

import android.database.Cursor;

public final class RowCursor {

    private final Cursor cursor;

    public RowCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /** The id column, or 0 when it is absent or null. */
    public int getIdValue() {
        int index = cursor.getColumnIndex("id");
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    /** The column's text, or null when it is absent or null. */
    public String readString(String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
