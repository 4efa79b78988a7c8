package comparators;

import app.model.MediaItem;
import java.util.Comparator;

/**
 * Ordering by key is whatever Long.compare defines, so both keys go straight to it.
 */
public final class KeyComparator implements Comparator {

    public static final KeyComparator INSTANCE = new KeyComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        MediaItem item1 = (MediaItem) o1;
        MediaItem item2 = (MediaItem) o2;
        return Long.compare(item1.key, item2.key);
    }
}
