/*
 * Registers CustomDateDeserializer for Date on a Jackson ObjectMapper and reads JSON strings in
 * several layouts, comparing each with a Date built separately.
 */
package ie.torletec.www.orders.json.utils;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;

import org.junit.Test;

public class CustomDateDeserializerTest {

  private final ObjectMapper mapper = new ObjectMapper()
      .registerModule(new SimpleModule().addDeserializer(Date.class, new CustomDateDeserializer()));

  /** Year-first and day-first dates both read as 1 May 2018, shifted one hour. */
  @Test
  public void readsYearFirstAndDayFirstDates() throws Exception {
    // SimpleDateFormat parses in the JVM's default zone, so every date-only input must come out at
    // 01:00 local time on 1 May 2018.
    Date expected = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2018-05-01 01:00");
    assertEquals(expected, mapper.readValue("\"2018-05-01\"", Date.class));
    assertEquals(expected, mapper.readValue("\"01-05-2018\"", Date.class));
    assertEquals(expected, mapper.readValue("\"2018/05/01\"", Date.class));
  }

  /** A UTC time reads as that instant, whatever the server's zone. */
  @Test
  public void readsUtcTimesAsTheirInstant() throws Exception {
    // The expected value comes from an Instant, so it does not depend on the zone; the input
    // carries milliseconds and a Z suffix.
    assertEquals(Date.from(Instant.parse("2018-05-01T10:00:00Z")), mapper.readValue("\"2018-05-01T10:00:00.000Z\"", Date.class));
  }
}
