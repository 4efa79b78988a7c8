// Stand-in for DBFlow's IProperty (DBFlow is not served by any registry); one with o6.a_2.
package sqlproperty;

public interface ColumnProperty extends columns.Column {
}
