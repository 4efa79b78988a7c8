// Stand-in for DBFlow's OperatorGroup (DBFlow is not served by any registry).
package query;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND, in parentheses. */
public class ConditionSet implements SQLOperator {

    public final ArrayList<SQLOperator> conditions = new ArrayList<>();

    public ConditionSet and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        sql.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).appendTo(sql, args);
        }
        sql.append(')');
    }
}
