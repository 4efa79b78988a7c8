// Stand-in for DBFlow's FlowManager (DBFlow is not served by any registry): keeps the registered
// databases and finds the one that holds a model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {

    /** The configuration, set by the application before any holder is loaded. */
    public static FlowConfig config;

    /** The holder class that registers the app's databases and tables. */
    public static final String DEFAULT_DATABASE_HOLDER_CLASSNAME = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    /** Model class to the database that holds its table. */
    static final Map<Class<?>, DatabaseDefinition> tables = new ConcurrentHashMap<>();

    /** Thrown when a holder cannot be loaded or a model class has no registered table. */
    public static final class ModuleNotFoundException extends RuntimeException {
        public ModuleNotFoundException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Loads a holder; creating it registers its databases. */
    public static void loadDatabaseHolder(Class<?> holderClass) {
        try {
            holderClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ModuleNotFoundException("Cannot load the database holder " + holderClass.getName(), e);
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = tables.get(table);
        if (database == null) {
            throw new ModuleNotFoundException("No database holds " + table.getName() + "; is the holder loaded?", null);
        }
        return database;
    }

    public static FlowConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return config.context;
    }

    /** The table name with backticks. */
    public static String getTableName(Class<?> table) {
        return getDatabaseForTable(table).adapterFor(table).getTableName();
    }

    /** Closes every open database. */
    public static void close() {
        for (DatabaseDefinition database : new HashSet<>(tables.values())) {
            database.close();
        }
    }
}
