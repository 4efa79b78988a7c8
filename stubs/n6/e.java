// Stand-in for DBFlow's From (obfuscated name; DBFlow is not served by any registry).
package n6;

import com.raizlabs.android.dbflow.config.FlowManager;

import orm.RecordAdapter;

public class e<T> {

    /** The start of the statement: the Select. */
    public final Object l;

    public final Class<T> table;

    public e(l_2 select, Class<T> table) {
        this.l = select;
        this.table = table;
    }

    /** The table's registered adapter. */
    public RecordAdapter b() {
        return FlowManager.getDatabaseForTable(table).adapterFor(table);
    }

    /** The SQL text, e.g. "SELECT * FROM `Favorite`". */
    public String h() {
        return l + " FROM " + b().getTableName();
    }
}
