/*
 * Converts a Calendar to epoch milliseconds through getTimeInMillis; null stays null.
 */
package app.convert;

import java.util.Calendar;

public final class CalendarConverter extends Converter {
    @Override
    public final Object convert(Object modelValue) {
        Calendar calendar = (Calendar) modelValue;
        if (calendar == null) {
            return null;
        }
        return calendar.getTimeInMillis();
    }
}
