package ie.torletec.www.orders.json.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * JSON Mapper :
 * <p/>
 * Parses a date string using the patterns of {@link FuzzyDateFormatter} and
 * shifts the parsed time forward by one hour, unless it is a UTC time.
 */
public class CustomDateDeserializer extends JsonDeserializer<Date> {

  /**
   * An input that no FuzzyDateFormatter pattern accepts raises a RuntimeException wrapping the
   * ParseException, which fails deserialization.
   */
  @Override
  public Date deserialize(JsonParser jsonParser, DeserializationContext context)
      throws IOException, JsonProcessingException {

    String date = jsonParser.getText();

    TimeZone UTC = TimeZone.getTimeZone("UTC");
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    format.setTimeZone(UTC);
    try {

      FuzzyDateFormatter fuzzyFormatter = new FuzzyDateFormatter();
      Date deserializedDate = fuzzyFormatter.format(date);
      
      // A UTC time is already the instant meant. The calendar uses the JVM default time zone.
      // Adding one hour to any other date rolls it over when needed, so 23:30 on one day becomes
      // 00:30 on the next.
      Calendar cal = GregorianCalendar.getInstance();
      cal.setTime(deserializedDate);
      if (!date.contains("T")) cal.add(Calendar.HOUR_OF_DAY, 1);

      return cal.getTime();
    } catch (ParseException ex) {
      throw new RuntimeException(ex);
    }

  }

  private String fixTimeZoneString() {
    String timezone = "+0000";

    Calendar c = Calendar.getInstance();
    TimeZone tz = c.getTimeZone();
    Integer.valueOf(tz.getOffset(c.getTimeInMillis()) / 1000 / 60);

    return timezone;
  }
}
