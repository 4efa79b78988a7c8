// Stand-in for DBFlow's SQLite.select() (DBFlow is not served by any registry).
package sql;

import com.raizlabs.android.dbflow.sql.language.Select;

public final class Queries {

    /** SELECT * */
    public static Select select() {
        return new Select();
    }
}
