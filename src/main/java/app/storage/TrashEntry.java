/*
 * Row model for the Trash table: a from path paired with a to path, under an integer id that the
 * table adapter sets after insert or load.
 */
package app.storage;

public final class TrashEntry extends orm.BaseRecord {

    public int     id;

    public String  from;

    public String  to;

    public TrashEntry() {
    }

    /**
     * id stays 0, so the table's existence check reports this entry as not stored.
     */
    public TrashEntry(String from, String to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public final String toString() {
        return "RecycleBinPojo{" +
                "id=" + id +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                '}';
    }

}
