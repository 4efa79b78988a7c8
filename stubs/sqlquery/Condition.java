// Stand-in for DBFlow's Operator (DBFlow is not served by any registry); one with queries.Condition.
package sqlquery;

public class Condition extends queries.Condition {

    public Condition(String columnName, Object value) {
        super(columnName, value);
    }
}
