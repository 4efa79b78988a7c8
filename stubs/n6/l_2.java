// Stand-in for DBFlow's Select (obfuscated name; DBFlow is not served by any registry).
package n6;

public class l_2 {

    private final o6.a_2[] columns;

    public l_2(o6.a_2... columns) {
        this.columns = columns;
    }

    /** "SELECT *" without columns, else "SELECT `a`,`b`". */
    @Override
    public String toString() {
        if (columns.length == 0) {
            return "SELECT *";
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "`" : ",`").append(columns[i].name()).append('`');
        }
        return sql.toString();
    }
}
