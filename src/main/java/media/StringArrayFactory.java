/*
 * Creates a String array of the requested length for code that takes an IntFunction array
 * generator.
 */
package media;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {
    public static final StringArrayFactory INSTANCE = new StringArrayFactory();

    @Override
    public final Object apply(int i) {
        return new String[i];
    }
}
