// Stand-in for DBFlow's Select (DBFlow is not served by any registry); one with n6.l_2.
package sqlquery;

import sqlproperty.ColumnProperty;

public class Selection extends n6.l_2 {

    public Selection(ColumnProperty... columns) {
        super(columns);
    }
}
