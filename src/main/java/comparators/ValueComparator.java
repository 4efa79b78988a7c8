/*
 * Orders MediaItem objects by calling value() on each and comparing the results with compareTo, so
 * the natural ordering of the value type decides.
 */
package comparators;

import app.model.MediaItem;
import java.util.Comparator;

public final class ValueComparator implements Comparator {

    public static final ValueComparator INSTANCE = new ValueComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        MediaItem item1 = (MediaItem) o1;
        MediaItem item2 = (MediaItem) o2;
        return item1.value().compareTo(item2.value());
    }
}
