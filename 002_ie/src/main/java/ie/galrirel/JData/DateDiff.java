package ie.galrirel.JData;

import java.util.GregorianCalendar;

/**
 * Calendar-day differences.
 */
public class DateDiff {

	private DateDiff() {
	}

	/**
	 * Signed number of calendar days from 'from' to 'to'; the time of day is ignored.
	 */
	public static int daysUntil(GregorianCalendar from, GregorianCalendar to) {
		long f = new GregorianCalendar(from.get(GregorianCalendar.YEAR), from.get(GregorianCalendar.MONTH), from.get(GregorianCalendar.DAY_OF_MONTH)).getTimeInMillis();
		long t = new GregorianCalendar(to.get(GregorianCalendar.YEAR), to.get(GregorianCalendar.MONTH), to.get(GregorianCalendar.DAY_OF_MONTH)).getTimeInMillis();
		return (int) Math.round((t - f) / (24.0 * 60 * 60 * 1000));
	}
}
