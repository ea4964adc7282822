package ie.torletec.www.orders.json.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FuzzyDateFormatter {

  /**
   * Patterns are tried in this order and the first one that parses decides the result, so
   * reordering them changes how ambiguous input is read.
   */
  public  String[] patterns = new String[] {
    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    "yyyy-MM-dd'T'HH:mm:ss+0000",
    "yyyy-MM-dd'T'HH:mm:ss'Z'",
    "dd-MM-yyyy",
    "dd/MM/yyyy",
    "dd MM yyyy",
    "yyyy-MM-dd",
    "yyyy/MM/dd",
    "yyyy MM dd"
  };

  /**
   * Arrays.asList is backed by the patterns array, so changing its elements changes this list, but
   * assigning a new array to patterns does not.
   */
  private List<String> formatterPatterns = Arrays.asList(patterns);
  private SimpleDateFormat simpleDateFormat;

  /**
   * Parses the string with the first pattern that accepts it.
   * @param dateString
   * @return Date
   * @throws ParseException if no pattern accepts the string
   */
  public Date format(String dateString) throws ParseException {
		Date formattedDate = null;
    ParseException parseException = null;

		for (String pattern : formatterPatterns) {
			// Stops at the first pattern that parsed successfully.
			if (formattedDate != null) break;
			simpleDateFormat = new SimpleDateFormat(pattern);
			simpleDateFormat.setLenient(false);
			// The first three patterns give a time in UTC.
			if (pattern.startsWith("yyyy-MM-dd'T'")) simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				formattedDate = simpleDateFormat.parse(dateString);
      } catch (ParseException pe) {
        parseException = pe;
      }
		}
		
    // Reached only when every pattern failed; the exception thrown is the one from the last
    // pattern tried.
    if (formattedDate == null) throw parseException;

		return formattedDate;
	}

  /**
   * Method readablePatternsList.
   * @return String
   */
  public String readablePatternsList() {
		StringBuilder patternsList = new StringBuilder();

		for (String pattern: formatterPatterns) {
			// Every pattern is preceded by " , ", so the result starts with a separator, for
			// example " , a , b".
			patternsList.append(" , ").append(pattern);
		}

		return patternsList.toString();
	}
	
}
