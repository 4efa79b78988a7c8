/*
 * Orders MediaItem objects by their labels' natural compareTo ordering; both arguments are cast,
 * so any non-MediaItem argument throws ClassCastException.
 */
package comparators;

import app.model.MediaItem;
import java.util.Comparator;

public final class LabelComparator implements Comparator {

    public static final LabelComparator INSTANCE = new LabelComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        MediaItem item1 = (MediaItem) o1;
        MediaItem item2 = (MediaItem) o2;
        return item1.label.compareTo(item2.label);
    }
}
