/*
 * Converts a BigDecimal to its toString text, for example 1.50 to "1.50"; null stays null.
 */
package app.convert;

import java.math.BigDecimal;

public final class BigDecimalConverter extends Converter {
    @Override
    public final Object convert(Object modelValue) {
        BigDecimal value = (BigDecimal) modelValue;
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
