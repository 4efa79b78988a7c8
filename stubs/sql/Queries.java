// Stand-in for DBFlow's SQLite.select() (DBFlow is not served by any registry).
package sql;

public final class Queries {

    /** SELECT * */
    public static n6.l_2 select() {
        return new n6.l_2();
    }
}
