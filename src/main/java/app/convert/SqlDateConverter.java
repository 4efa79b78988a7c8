/*
 * Converts a java.sql.Date to epoch milliseconds through getTime; null stays null.
 */
package app.convert;

public final class SqlDateConverter extends Converter {
    @Override
    public final Object convert(Object modelValue) {
        java.sql.Date date = (java.sql.Date) modelValue;
        if (date == null) {
            return null;
        }
        return date.getTime();
    }
}
