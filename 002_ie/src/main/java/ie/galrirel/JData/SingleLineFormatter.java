/*
 * Formats each log record as its localized level in brackets, a colon, then the raw message on one
 * line.
 */
package ie.galrirel.JData;

import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Used for slightly better looking Loggers.
 *
 */
public class SingleLineFormatter extends SimpleFormatter {
    public String format(LogRecord log) {
        return "[" + log.getLevel().getLocalizedName() + "]:" + log.getMessage() + "\n";
    }
}
