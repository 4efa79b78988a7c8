/*
 * Orders Albums by a delegate comparator and breaks its ties by ascending addedAt, so when the
 * delegate returns 0 the album with the smaller addedAt comes first.
 */
package comparators;

import app.model.Album;
import java.util.Comparator;

public final class TieBreakComparator implements Comparator {

    public final Comparator delegate;

    @Override
    public final int compare(Object o1, Object o2) {
        Album album1 = (Album) o1;
        Album album2 = (Album) o2;
        int i = delegate.compare(album1, album2);
        return i != 0 ? i : Long.valueOf(album1.addedAt).compareTo(Long.valueOf(album2.addedAt));
    }

    public TieBreakComparator(Comparator delegate) {
        this.delegate = delegate;
    }
}
