// Stand-in for DBFlow's FlowConfig (DBFlow is not served by any registry).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FlowConfig {

    /** Further holder classes, loaded after the default one. */
    public final Set<Class<?>> databaseHolders = new HashSet<>();

    /** Settings per database class. */
    public final HashMap<Class<?>, DatabaseConfig> databaseConfigMap = new HashMap<>();

    final Context context;

    public FlowConfig(Builder builder) {
        this.context = builder.context;
    }

    public static final class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
