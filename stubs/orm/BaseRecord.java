// Stand-in for DBFlow's BaseModel (DBFlow is not served by any registry): saves and deletes a row
// through its table's registered adapter.
package orm;

import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class BaseRecord {

    /** Saves this row. */
    public void save() {
        adapter().save(this);
    }

    public void delete() {
        adapter().delete(this);
    }

    private RecordAdapter adapter() {
        return FlowManager.getDatabaseForTable(getClass()).adapterFor(getClass());
    }
}
