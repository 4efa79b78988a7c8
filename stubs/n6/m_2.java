// Stand-in for DBFlow's Where (obfuscated name; DBFlow is not served by any registry).
package n6;

import java.util.ArrayList;
import java.util.List;

public class m_2<T> {

    protected final e<T> from;
    private final k_2[] conditions;

    public m_2(e<T> from, k_2... conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    /** The SQL text with ? placeholders, the conditions joined by AND. */
    public String h() {
        return sql(new ArrayList<>());
    }

    /** Like h(), adding the values to bind to args in placeholder order. */
    protected String sql(List<String> args) {
        StringBuilder sql = new StringBuilder(from.h());
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendTo(sql, args);
        }
        return sql.toString();
    }

    /** The first matching row, or null. */
    public T c() {
        List<String> args = new ArrayList<>();
        String sql = sql(args) + " LIMIT 1";
        List<T> rows = new q6.a_2<>(from.table).e(sql, args.toArray(new String[0]));
        return rows.isEmpty() ? null : rows.get(0);
    }
}
