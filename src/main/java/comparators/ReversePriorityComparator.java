/*
 * Swaps the arguments to PriorityFirstComparator, so Albums whose priority flag is false sort
 * first; equal flags still compare as 0.
 */
package comparators;

import app.model.Album;
import java.util.Comparator;

public final class ReversePriorityComparator implements Comparator {

    public static final ReversePriorityComparator INSTANCE = new ReversePriorityComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Album album1 = (Album) o1;
        Album album2 = (Album) o2;
        return PriorityFirstComparator.INSTANCE.compare(album2, album1);
    }
}
