/*
 * Converts a Character to a one-character String, for example 'a' to "a"; null stays null.
 */
package app.convert;

public final class CharacterConverter extends Converter {
    @Override
    public final Object convert(Object modelValue) {
        Character value = (Character) modelValue;
        if (value == null) {
            return null;
        }
        return new String(new char[]{value.charValue()});
    }
}
