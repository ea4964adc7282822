package ie.torletec.www.assignsignaturecapturejobs.utilities;

import java.util.Calendar;
import java.util.Date;

/**
 * A point in time moved by whole days: new Day(date).addDays(-7).getDate().
 */
public class Day {

    private final Date date;

    public Day(Date date) {
        this.date = date;
    }

    /**
     * A new Day that many calendar days later (earlier when negative), same time of day.
     */
    public Day addDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new Day(calendar.getTime());
    }

    public Date getDate() {
        return date;
    }
}
