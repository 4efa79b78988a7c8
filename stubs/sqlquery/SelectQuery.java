// Stand-in for DBFlow's From (DBFlow is not served by any registry); one with n6.e.
package sqlquery;

public class SelectQuery<T> extends n6.e<T> {

    public SelectQuery(Selection select, Class<T> table) {
        super(select, table);
    }
}
