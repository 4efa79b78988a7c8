// Stand-in for the holder that DBFlow's annotation processor generates (DBFlow is not served by any
// registry): registers the app's database with its three tables.
package com.raizlabs.android.dbflow.config;

import app.storage.FavoriteTable;
import app.storage.TrashTable;
import app.storage.VaultTable;
import database.AppDatabase;

public final class GeneratedDatabaseHolder {

    public GeneratedDatabaseHolder() {
        DatabaseDefinition database = new DatabaseDefinition(AppDatabase.class, AppDatabase.NAME, AppDatabase.VERSION);
        database.add(new FavoriteTable(database));
        database.add(new TrashTable(database));
        database.add(new VaultTable(database));
    }
}
