// Stand-in for DBFlow's Operator (DBFlow is not served by any registry): column = value, the value
// bound as a parameter.
package queries;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import java.util.List;

public class Condition implements SQLOperator {

    private final String columnName;
    private final Object value;

    public Condition(String columnName, Object value) {
        this.columnName = columnName;
        this.value = value;
    }

    public String columnName() {
        return columnName;
    }

    public Object value() {
        return value;
    }

    /** Booleans bind as 1 or 0; null gives IS NULL. */
    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        sql.append('`').append(columnName).append('`');
        if (value == null) {
            sql.append(" IS NULL");
            return;
        }
        sql.append("=?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }
}
