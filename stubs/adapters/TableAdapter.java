// Stand-in for DBFlow's ModelAdapter members (DBFlow is not served by any registry): what a table
// gives for its SQL, bindings and keys.
package adapters;

import com.raizlabs.android.dbflow.structure.RetrievalAdapter;

import dbaccess.DatabaseHandle;
import query.ConditionSet;
import sqlite.BoundStatement;

public abstract class TableAdapter extends RetrievalAdapter {

    public abstract boolean exists(Object model, DatabaseHandle wrapper);

    public abstract ConditionSet getPrimaryConditionClause(Object model);

    public abstract String getInsertSql();

    public abstract String getPartialInsertSql();

    public abstract String getUpdateSql();

    public abstract String getDeleteSql();

    public abstract String getCreationSql();

    /** The table name with backticks. */
    public abstract String getTableName();

    public abstract void bindToInsertStatement(BoundStatement statement, Object model);

    public abstract void bindToPartialInsertStatement(BoundStatement statement, Object model);

    public abstract void bindToUpdateStatement(BoundStatement statement, Object model);

    public abstract void bindToDeleteStatement(BoundStatement statement, Object model);

    /** Null for a table without an auto-incrementing id. */
    public Number getAutoIncrementingId(Object model) {
        return null;
    }

    public void setAutoIncrementingId(Object model, Number id) {
    }

    public abstract cache.RecordCache createModelCache();
}
