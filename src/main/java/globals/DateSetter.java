/*
 * Sets JXDatePicker dates to common report bounds and turns a picker's date into the first and
 * last millisecond of that day in the default time zone. A range from one picker's first
 * millisecond to another's last millisecond therefore covers both days whole.
 */
package globals;

import conf.Application;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jdesktop.swingx.JXDatePicker;

public class DateSetter {

    public void setFirstDateOfMonth(JXDatePicker p) {
        Calendar cal = Calendar.getInstance();
        // Keeps the current time of day; only the date moves to day 1.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        p.setDate(cal.getTime());
    }

    public void setFirstDateOfYear(JXDatePicker p) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        p.setDate(cal.getTime());
    }

    public void setDateToday(JXDatePicker p) {
        p.setDate(new Date());
    }

    public long getFirstMillisOfDay(JXDatePicker p) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(p.getDate());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public long getLastMillisOfDay(JXDatePicker p) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getFirstMillisOfDay(p));
        cal.add(Calendar.DAY_OF_MONTH, 1);
        // This is the start of the next day minus 1 ms: a day starting at 00:00:00.000 ends at
        // 23:59:59.999. Adding a calendar day also handles days of 23 or 25 hours.
        return cal.getTimeInMillis() - 1;
    }

    public String LongToStrDate(long millis) {
        return new SimpleDateFormat(Application.DATE_FORMAT).format(new Date(millis));
    }
}
