// Stand-in for DBFlow's Property (DBFlow is not served by any registry): a named column.
package columns;

import sqlquery.Condition;

public class TypedColumn<T> implements sqlproperty.ColumnProperty {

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

    /** Same as equalTo. */
    public Condition a(T value) {
        return equalTo(value);
    }
}
