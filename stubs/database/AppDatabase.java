// Stand-in for the app's DBFlow database class (DBFlow is not served by any registry): its name and
// version, read by GeneratedDatabaseHolder.
package database;

public final class AppDatabase {

    public static final String NAME = "AppDatabase";

    public static final int VERSION = 1;
}
