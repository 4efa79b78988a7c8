/*
 * Converts a java.util.Date to epoch milliseconds through getTime; null stays null.
 */
package app.convert;

import java.util.Date;

public final class DateConverter extends Converter {
    @Override
    public final Object convert(Object modelValue) {
        Date date = (Date) modelValue;
        if (date == null) {
            return null;
        }
        return date.getTime();
    }
}
