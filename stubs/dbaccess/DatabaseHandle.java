// Stand-in for DBFlow's DatabaseWrapper (DBFlow is not served by any registry).
package dbaccess;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHandle {

    public final SQLiteDatabase db;

    public DatabaseHandle(SQLiteDatabase db) {
        this.db = db;
    }
}
