// Stand-in for DBFlow's Property (DBFlow is not served by any registry): a named column.
package columns;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import queries.Condition;

public class TypedColumn<T> implements IProperty {

    private final String name;

    public TypedColumn(String name) {
        this.name = name;
    }

    @Override
    public String name() {
        return name;
    }

    public Condition equalTo(T value) {
        return new Condition(name, value);
    }
}
