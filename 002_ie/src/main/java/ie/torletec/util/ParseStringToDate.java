package ie.torletec.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParseStringToDate {

	static private String[] patterns = { "dd/MM/yyyy" };

	public ParseStringToDate() {

	}

	/**
	 * parse date with no fall back
	 * 
	 * @param stringDate the text to parse
	 * @return the parsed date
	 * @throws ParseException if no pattern matches
	 */
	public static Date parse(String stringDate) throws ParseException {
		/*
		 * Try Parsing for each pattern recognized
		 */
		for (String pattern : patterns) {
			try {
				DateFormat df = new SimpleDateFormat(pattern);
				// Parsing is lenient by default, so "31/02/2024" rolls over to 2 March, and any
				// text after a full match is ignored.
				return df.parse(stringDate);

			} catch (ParseException e) {
				/*
				 * If pattern not found try next pattern
				 */

			}
		}

		// Reached only when every pattern fails; the error offset is always 0.
		throw new ParseException("Date is not Valid", 0);
	}

	/**
	 * parse date based on a pattern
	 * 
	 * @param stringDate the text to parse
	 * @param parsePattern the date pattern to use
	 * @return the parsed date, or null if it does not match
	 */
	private static Date parsePattern(String stringDate, String parsePattern) {
		DateFormat df = new SimpleDateFormat(parsePattern);
		try {
			return df.parse(stringDate);

		} catch (ParseException e) {
			// A failed match returns null instead of throwing.
			return null;
		}
	}

}
