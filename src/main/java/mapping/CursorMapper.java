/*
 * Maps the cursor's current row to one object of type T.
 */
package mapping;

import android.database.Cursor;

public interface CursorMapper<T> {
    T fromCursor(Cursor cursor);
}
