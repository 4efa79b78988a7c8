// Stand-in for DBFlow's Where (DBFlow is not served by any registry); one with n6.m_2.
package sqlquery;

public class SelectOneQuery<T> extends n6.m_2<T> {

    public SelectOneQuery(n6.e<T> from, Condition... conditions) {
        super(from, conditions);
    }

    /** Same as c(): the first matching row, or null. */
    public T fetchOne() {
        return c();
    }
}
