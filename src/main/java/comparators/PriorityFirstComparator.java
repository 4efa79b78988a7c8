/*
 * Orders Album objects so that those whose settings.priority flag is true sort before those where
 * it is false; equal flags compare as 0.
 */
package comparators;

import app.model.Album;
import java.util.Comparator;

public final class PriorityFirstComparator implements Comparator {

    public static final PriorityFirstComparator INSTANCE = new PriorityFirstComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Album album1 = (Album) o1;
        Album album2 = (Album) o2;
        boolean priority = album1.settings.priority;
        return priority == album2.settings.priority ? 0 : priority ? -1 : 1;
    }
}
