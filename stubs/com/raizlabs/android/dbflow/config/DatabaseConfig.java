// Stand-in for DBFlow's DatabaseConfig (DBFlow is not served by any registry): the app sets none.
package com.raizlabs.android.dbflow.config;

/** Settings of one database. */
public final class DatabaseConfig {
}
