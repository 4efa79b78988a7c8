// Stand-in for DBFlow's SQLOperator (DBFlow is not served by any registry).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition that writes its SQL with ? placeholders and adds the values to bind to args. */
public interface SQLOperator {
    void appendTo(StringBuilder sql, List<String> args);
}
