/*
 * Converts a UUID to its standard hyphenated string form; null stays null.
 */
package app.convert;

import java.util.UUID;

public final class UuidConverter extends Converter {
    @Override
    public final Object convert(Object modelValue) {
        UUID value = (UUID) modelValue;
        if (value != null) {
            return value.toString();
        }
        return null;
    }
}
