// Stand-in for DBFlow's Select (DBFlow is not served by any registry).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final IProperty[] columns;

    public Select(IProperty... columns) {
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
