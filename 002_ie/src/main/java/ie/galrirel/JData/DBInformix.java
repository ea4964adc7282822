/*
 * Supplies the Informix side of DBHelper. Inserts are plain SQL, and when a serial key is wanted
 * it is read from the driver's statement after the update. initDB sets the session isolation and
 * lock mode and ignores a failure of either setting. Periods are formatted as year-month.
 */
package ie.galrirel.JData;

import com.informix.jdbc.IfmxStatement;

import ie.galrirel.common.Period;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

/**
 * This class implements the DB specific parts of DBConnection
 * 
 */

public class DBInformix implements DBHelper {
    private static Logger logger = Logger.getLogger("JData");

    public String buildSQLInsertStatement(String Table, StringBuffer cols, StringBuffer values, String serialCol) {
        return "insert into " + Table + " (" + cols + ") values (" + values + ")";
    }

    /**
     * The increment value this helper supplies is always 0, and needsIncColInserted is true here.
     */
    public Integer getValueForIncrementColumn() {
        return new Integer(0);
    }

    /**
     * Returns 0 without reading a key when serial is false. Otherwise the statement is cast to the
     * driver's IfmxStatement to read the serial, so it must come from that driver.
     */
    public int performInsert(PreparedStatement stmt, boolean serial) {
        try {
            stmt.executeUpdate();
            if (serial == false) {
                return 0;
            }
            int count = ((IfmxStatement) stmt).getSerial();
            stmt.getMoreResults();
            return count;
        } catch (SQLException ex) {
            throw new JDataRuntimeException("SQLINSERT[" + stmt.toString() + "]", ex);
        }
    }

    public boolean needsIncColInserted() {
        return true;
    }

    public String createTemporaySyntax() {
        return "create temp table"; // Weird Informix
    }

    // Failures of the individual settings are only logged
    public void initDB(Connection conn) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            try {
                // Each setting has its own try, so a failure of the first does not stop the second
                // from running.
                stmt.executeUpdate("set isolation to dirty read");
            } catch (Exception e) {
                logger.warning("Error for [set isolation to dirty read] ** IGNORED **");
            }
            try {
                stmt.executeUpdate("set lock mode to wait");
            } catch (Exception e) {
                logger.warning("Error for [set lock mode to wait] ** IGNORED **");
            }
            stmt.close();
        } catch (SQLException ex) {
            // Only failing to create or close the statement is fatal here.
            throw new JDataRuntimeException("SQL Error initialing an Informix connection", ex);
        } finally {
            Helper.killStatement(stmt);
        }
    }
    
    public boolean replaceDoubleQuotes() {
        return false;  // informix thinks " are wide char + 
    }

	/**
	 * Pads single-digit months with a leading zero. For example, year 2011 and month 3 give
	 * "2011-03", and month 12 gives "2011-12".
	 */
	public String convertDBPeriods(Period p) {
		
		String monthstr = String.valueOf(p.getMonth());
		if (monthstr.length() == 1) {
			monthstr = "0" + monthstr;
		}
		return String.valueOf(p.getYear()) + "-" + monthstr;
	}
}
