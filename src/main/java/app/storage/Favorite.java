/*
 * Row model for the Favorite table: an integer id assigned on insert, plus a path string.
 */
package app.storage;

public final class Favorite extends orm.BaseRecord {

    public int id;

    public String  path;

    @Override
    public final String toString() {
        return "Favorite{" +
                "id=" + id +
                ", path='" + path + '\'' +
                '}';
    }

}
