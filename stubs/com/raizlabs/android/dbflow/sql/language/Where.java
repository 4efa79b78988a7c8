// Stand-in for DBFlow's Where (DBFlow is not served by any registry).
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;

import java.util.ArrayList;
import java.util.List;

import dbaccess.DatabaseHandle;

public class Where<T> {

    protected final From<T> from;
    private final SQLOperator[] conditions;

    public Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    /** The SQL text with ? placeholders, the conditions joined by AND. */
    public String getQuery() {
        return sql(new ArrayList<>());
    }

    /** Like getQuery(), adding the values to bind to args in placeholder order. */
    protected String sql(List<String> args) {
        StringBuilder sql = new StringBuilder(from.getQuery());
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendTo(sql, args);
        }
        return sql.toString();
    }

    /** The first matching row, or null. */
    public T querySingle() {
        List<String> args = new ArrayList<>();
        String sql = sql(args) + " LIMIT 1";
        List<T> rows = new ListModelLoader<>(from.table).load(sql, args.toArray(new String[0]));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Whether a row matches, asked of the given database. */
    public boolean hasResults(DatabaseHandle wrapper) {
        List<String> args = new ArrayList<>();
        try (Cursor cursor = wrapper.db.rawQuery(sql(args) + " LIMIT 1", args.toArray(new String[0]))) {
            return cursor.moveToFirst();
        }
    }
}
