/*
 * Converts a BigInteger to its decimal string, for example 42 to "42"; null stays null.
 */
package app.convert;

import java.math.BigInteger;

public final class BigIntegerConverter extends Converter {
    @Override
    public final Object convert(Object modelValue) {
        BigInteger value = (BigInteger) modelValue;
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
