/*
 * Opens "albums.db" at schema version 1, creating its one table when the file is first made.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The albums screen's own database: table folders lists preferred album paths (status 1).
 */
public final class AlbumDatabaseHelper extends SQLiteOpenHelper {
    public static AlbumDatabaseHelper instance;

    public AlbumDatabaseHelper(Context context) {
        // Taking the application context keeps an activity passed in from being held.
        super(context.getApplicationContext(), "albums.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key or unique constraint, so one path may be stored in several rows.
        db.execSQL("CREATE TABLE folders (path TEXT, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
