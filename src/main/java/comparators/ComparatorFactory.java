/*
 * Turns an integer type code into a shared comparator, and reverses it unless the order code is 1.
 */
package comparators;

import java.util.Comparator;
import common.Defaults;

public final class ComparatorFactory {

    public static Comparator comparatorFor(int i) {
        if (i == 0) throw null;
        int type = i - 1;
        // Code 4 selects label order, 5 key order and 1 the default; any other nonzero code, even
        // a negative one, falls to value order.
        if (type != 0) {
            if (type == 3) return LabelComparator.INSTANCE;
            if (type != 4)  return ValueComparator.INSTANCE;
            return KeyComparator.INSTANCE;
        }
        return Defaults.defaultComparator;
    }

    public static Comparator comparatorWithOrder(int type, int order) {
        Comparator comparator = comparatorFor(type);
        if (order != 1) {
            comparator = new ReverseComparator(comparator);
        }
        return comparator;
    }
}
