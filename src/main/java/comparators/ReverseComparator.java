/*
 * Wraps any comparator and swaps its two arguments, so an ascending ordering becomes a descending
 * one.
 */
package comparators;

import java.util.Comparator;

public final class ReverseComparator implements Comparator {

    public final Comparator delegate;

    @Override
    public final int compare(Object o1, Object o2) {
        return delegate.compare(o2, o1);
    }

    public ReverseComparator(Comparator delegate) {
        this.delegate = delegate;
    }
}
