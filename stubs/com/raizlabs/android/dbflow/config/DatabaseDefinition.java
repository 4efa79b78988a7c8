// Stand-in for DBFlow's DatabaseDefinition (DBFlow is not served by any registry): one SQLite
// database, opened on first use, and the adapters of its tables.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import dbaccess.DatabaseHandle;
import notifiers.ResolverNotifier;
import orm.RecordAdapter;

public final class DatabaseDefinition {

    private final Class<?> databaseClass;
    private final String name;
    private final int version;
    private final Map<Class<?>, RecordAdapter> adapters = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;

    /** The change notifier, set on first use. */
    public ResolverNotifier modelNotifier;

    public DatabaseDefinition(Class<?> databaseClass, String name, int version) {
        this.databaseClass = databaseClass;
        this.name = name;
        this.version = version;
    }

    /** Registers a table of this database. */
    public void add(RecordAdapter adapter) {
        adapters.put(adapter.getModelClass(), adapter);
        FlowManager.tables.put(adapter.getModelClass(), this);
    }

    public RecordAdapter adapterFor(Class<?> table) {
        return adapters.get(table);
    }

    /** The database class this definition belongs to. */
    public Class<?> getAssociatedDatabaseClassFile() {
        return databaseClass;
    }

    /** Opens the database on first use; creating it runs each table's creation SQL. */
    public synchronized DatabaseHandle handle() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (RecordAdapter adapter : adapters.values()) {
                        db.execSQL(adapter.getCreationSql());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return new DatabaseHandle(helper.getWritableDatabase());
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
