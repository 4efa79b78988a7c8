// Stand-in for DBFlow's RetrievalAdapter (DBFlow is not served by any registry):
// creates a table's models and loads them from a cursor.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;

import dbaccess.RowCursor;

public abstract class RetrievalAdapter {

    /** The list query of the model class, made on first use by its caller. */
    public ListModelLoader listModelLoader;

    public abstract Class getModelClass();

    public abstract Object newInstance();

    public abstract void loadFromCursor(RowCursor cursor, Object model);
}
