// Stand-in for DBFlow's Where (DBFlow is not served by any registry); one with n6.m_2.
package query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import dbaccess.DatabaseHandle;

public class WhereClause<T> extends n6.m_2<T> {

    public WhereClause(n6.e<T> from, SqlCondition... conditions) {
        super(from, conditions);
    }

    /** Whether a row matches, asked of the given database. */
    public boolean hasResults(DatabaseHandle wrapper) {
        List<String> args = new ArrayList<>();
        try (Cursor cursor = wrapper.db.rawQuery(sql(args) + " LIMIT 1", args.toArray(new String[0]))) {
            return cursor.moveToFirst();
        }
    }
}
