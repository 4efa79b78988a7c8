/*
 * Converts a Boolean to an integer, true to 1 and false to 0; null stays null.
 */
package app.convert;

public final class BooleanConverter extends Converter {
    @Override
    public final Object convert(Object modelValue) {
        Boolean booleanValue = (Boolean) modelValue;
        if (booleanValue == null) {
            return null;
        }
        return booleanValue.booleanValue() ? 1 : 0;
    }
}
