/*
 * Picks 13:45:10 on 15 March and expects the first and last millisecond of that day, both in the
 * JVM's default time zone, as GregorianCalendar computes them.
 */
package globals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Test;

public class DateSetterTest {

    @Test
    public void firstAndLastMillisecondOfThePickedDay() {
        JXDatePicker picker = new JXDatePicker();
        picker.setDate(new GregorianCalendar(2024, Calendar.MARCH, 15, 13, 45, 10).getTime());
        DateSetter ds = new DateSetter();

        long first = new GregorianCalendar(2024, Calendar.MARCH, 15).getTimeInMillis();
        long next = new GregorianCalendar(2024, Calendar.MARCH, 16).getTimeInMillis();
        assertEquals(first, ds.getFirstMillisOfDay(picker));
        // next - 1 is 23:59:59.999 on the 15th, one millisecond before the following midnight.
        assertEquals(next - 1, ds.getLastMillisOfDay(picker));
    }
}
