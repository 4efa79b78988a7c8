// Stand-in for DBFlow's IProperty (DBFlow is not served by any registry).
package com.raizlabs.android.dbflow.sql.language.property;

/** A column that a select can list. */
public interface IProperty {
    String name();
}
