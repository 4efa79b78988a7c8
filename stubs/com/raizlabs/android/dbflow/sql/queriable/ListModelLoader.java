// Stand-in for DBFlow's ListModelLoader (DBFlow is not served by any registry):
// runs a select and loads each row into a model.
package com.raizlabs.android.dbflow.sql.queriable;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.ArrayList;
import java.util.List;

import dbaccess.RowCursor;
import orm.RecordAdapter;

public class ListModelLoader<T> {

    private final Class<T> table;

    public ListModelLoader(Class<T> table) {
        this.table = table;
    }

    /** Runs the select with args bound to its ? placeholders; never null. */
    public List<T> load(String sql, String... args) {
        DatabaseDefinition database = FlowManager.getDatabaseForTable(table);
        RecordAdapter adapter = database.adapterFor(table);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.handle().db.rawQuery(sql, args)) {
            RowCursor row = new RowCursor(cursor);
            while (cursor.moveToNext()) {
                Object model = adapter.newInstance();
                adapter.loadFromCursor(row, model);
                rows.add(table.cast(model));
            }
        }
        return rows;
    }
}
