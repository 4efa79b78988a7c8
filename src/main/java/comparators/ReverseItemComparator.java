/*
 * Reverses a delegate comparator by passing it the arguments in swapped order; both must be Album
 * instances, since each is cast first.
 */
package comparators;

import app.model.Album;
import java.util.Comparator;

public final class ReverseItemComparator implements Comparator {

    public final Comparator delegate;

    public ReverseItemComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Album album1 = (Album) o1;
        return delegate.compare((Album) o2, album1);
    }
}
