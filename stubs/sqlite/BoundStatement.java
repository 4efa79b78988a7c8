// Stand-in for DBFlow's DatabaseStatement (DBFlow is not served by any registry).
package sqlite;

import android.database.sqlite.SQLiteStatement;

public final class BoundStatement {

    private final SQLiteStatement statement;

    public BoundStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNumber(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Null binds NULL. */
    public void bindString(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
