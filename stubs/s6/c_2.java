// Stand-in for DBFlow's RetrievalAdapter (obfuscated name; DBFlow is not served by any registry):
// creates a table's models and loads them from a cursor.
package s6;

import dbaccess.RowCursor;

public abstract class c_2 {

    /** The list query of the model class, made on first use by its caller. */
    public q6.a_2 b;

    /** The model class. */
    public Class b() {
        return getModelClass();
    }

    public abstract Class getModelClass();

    public abstract Object newInstance();

    public abstract void loadFromCursor(RowCursor cursor, Object model);
}
