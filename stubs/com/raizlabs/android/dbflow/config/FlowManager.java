// Stand-in for DBFlow's FlowManager (DBFlow is not served by any registry): keeps the registered
// databases and finds the one that holds a model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {

    /** The configuration, set by the application before any holder is loaded. */
    public static FlowConfig a;

    /** The holder class that registers the app's databases and tables. */
    public static final String d = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    /** Model class to the database that holds its table. */
    static final Map<Class<?>, com.raizlabs.android.dbflow.config.b_2> tables = new ConcurrentHashMap<>();

    /** Thrown when a holder cannot be loaded or a model class has no registered table. */
    public static final class b_2 extends RuntimeException {
        public b_2(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Loads a holder; creating it registers its databases. */
    public static void j(Class<?> holderClass) {
        try {
            holderClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new b_2("Cannot load the database holder " + holderClass.getName(), e);
        }
    }

    public static com.raizlabs.android.dbflow.config.b_2 d(Class<?> table) {
        com.raizlabs.android.dbflow.config.b_2 database = tables.get(table);
        if (database == null) {
            throw new b_2("No database holds " + table.getName() + "; is the holder loaded?", null);
        }
        return database;
    }

    public static FlowConfig b() {
        return a;
    }

    public static Context getContext() {
        return a.context;
    }

    /** The table name with backticks. */
    public static String getTableName(Class<?> table) {
        return d(table).adapterFor(table).getTableName();
    }

    /** Closes every open database. */
    public static void a() {
        for (com.raizlabs.android.dbflow.config.b_2 database : new HashSet<>(tables.values())) {
            database.close();
        }
    }
}
