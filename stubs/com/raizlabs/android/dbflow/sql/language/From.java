// Stand-in for DBFlow's From (DBFlow is not served by any registry).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import orm.RecordAdapter;

public class From<T> {

    /** The start of the statement: the Select. */
    public final Object select;

    public final Class<T> table;

    public From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /** The table's registered adapter. */
    public RecordAdapter getRetrievalAdapter() {
        return FlowManager.getDatabaseForTable(table).adapterFor(table);
    }

    /** The SQL text, e.g. "SELECT * FROM `Favorite`". */
    public String getQuery() {
        return select + " FROM " + getRetrievalAdapter().getTableName();
    }
}
