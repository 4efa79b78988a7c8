package collection;

import androidx.collection.SimpleArrayMap;

/** A small map whose entries are also reached by index (SimpleArrayMap). */
public final class IndexedMap<K, V> extends SimpleArrayMap<K, V> {

    public IndexedMap() {
    }

    public IndexedMap(int capacity) {
        super(capacity);
    }
}
