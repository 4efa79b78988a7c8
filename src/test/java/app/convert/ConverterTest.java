/*
 * Checks what each converter writes for storage: 1 or 0 for booleans with null kept, text for
 * decimals, big integers, characters and UUIDs, and epoch milliseconds for dates and calendars.
 */
package app.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.junit.Test;

public class ConverterTest {

    @Test
    public void convertersWriteTheStoredForm() {
        assertEquals(1, new BooleanConverter().convert(true));
        assertEquals(0, new BooleanConverter().convert(false));
        assertNull(new BooleanConverter().convert(null));
        // The scale survives: "1.50" is not shortened to "1.5".
        assertEquals("1.50", new BigDecimalConverter().convert(new BigDecimal("1.50")));
        // 2 to the 64 overflows a long, so the digits must come from BigInteger itself.
        assertEquals("18446744073709551616", new BigIntegerConverter().convert(BigInteger.ONE.shiftLeft(64)));
        assertEquals("a", new CharacterConverter().convert('a'));
        assertEquals(42L, new DateConverter().convert(new Date(42)));
        assertEquals(42L, new SqlDateConverter().convert(new java.sql.Date(42)));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(7);
        assertEquals(7L, new CalendarConverter().convert(calendar));
        UUID uuid = new UUID(1, 2);
        assertEquals(uuid.toString(), new UuidConverter().convert(uuid));
    }
}
