// Stand-in for DBFlow's ModelAdapter (DBFlow is not served by any registry): saves and deletes rows
// with the table's SQL, values bound as parameters.
package orm;

import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import dbaccess.DatabaseHandle;
import sqlite.BoundStatement;

public abstract class RecordAdapter extends adapters.TableAdapter {

    private final DatabaseDefinition database;

    public RecordAdapter(DatabaseDefinition database) {
        this.database = database;
    }

    /** Updates a stored row, else inserts one (leaving the id to SQLite while it is unset) and keeps the new id. */
    public void save(Object model) {
        synchronized (database) {
            DatabaseHandle handle = database.handle();
            if (exists(model, handle)) {
                try (SQLiteStatement statement = handle.db.compileStatement(getUpdateSql())) {
                    bindToUpdateStatement(new BoundStatement(statement), model);
                    statement.executeUpdateDelete();
                }
                return;
            }
            Number id = getAutoIncrementingId(model);
            boolean partial = id == null || id.longValue() <= 0;
            try (SQLiteStatement statement = handle.db.compileStatement(partial ? getPartialInsertSql() : getInsertSql())) {
                if (partial) {
                    bindToPartialInsertStatement(new BoundStatement(statement), model);
                } else {
                    bindToInsertStatement(new BoundStatement(statement), model);
                }
                long rowId = statement.executeInsert();
                if (rowId != -1) {
                    setAutoIncrementingId(model, rowId);
                }
            }
        }
    }

    /** Deletes the row and marks the model as not stored (id 0). */
    public void delete(Object model) {
        synchronized (database) {
            try (SQLiteStatement statement = database.handle().db.compileStatement(getDeleteSql())) {
                bindToDeleteStatement(new BoundStatement(statement), model);
                statement.executeUpdateDelete();
            }
            setAutoIncrementingId(model, 0);
        }
    }
}
