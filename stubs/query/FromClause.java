// Stand-in for DBFlow's From (DBFlow is not served by any registry); one with n6.e.
package query;

public class FromClause<T> extends n6.e<T> {

    public FromClause(n6.l_2 select, Class<T> table) {
        super(select, table);
    }
}
