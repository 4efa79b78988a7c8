package collection;

import androidx.collection.SimpleArrayMap;

/** A small map whose entries are also reached by index (SimpleArrayMap), with its size as a field. */
public final class IndexedMap<K, V> extends SimpleArrayMap<K, V> {
    public int size;

    public IndexedMap() {
    }

    public IndexedMap(int capacity) {
        super(capacity);
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        size = size();
        return old;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        super.putAll(array);
        size = size();
    }

    @Override
    public void clear() {
        super.clear();
        size = 0;
    }

    @Override
    public V removeAt(int index) {
        V old = super.removeAt(index);
        size = size();
        return old;
    }
}
