/*
 * Supplies the Postgres side of DBHelper. When a serial column is named, the insert SQL is
 * followed by a currval query, and performInsert walks the two results to return the new key.
 * initDB sets the session date style and ignores a failure. Double quotes are marked for
 * replacement, and periods are formatted as the first day of the month.
 */
package ie.galrirel.JData;

import ie.galrirel.common.Period;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

/**
 * This class implements the DB specific parts of DBConnection
 * 
 */

public class DBPostgres implements DBHelper {
	private static Logger logger = Logger.getLogger("JData");

	public String buildSQLInsertStatement(String Table, StringBuffer cols, StringBuffer values, String serialCol) {

		String sql = "insert into " + Table + " (" + cols + ") values (" + values + ")";
		
		// With no serial column the SQL is the plain insert alone. Otherwise a query is appended
		// that reads the sequence behind that column. For example, table t and column id give
		// "insert into t (...) values (...);SELECT currval (pg_get_serial_sequence('t','id'));".
		if (serialCol != null) {
			String autoi = "SELECT currval (pg_get_serial_sequence('" + Table + "','" + serialCol + "'));";
			sql += ";" + autoi;
		}
		return sql;
	}

	public Integer getValueForIncrementColumn() {
		return null;
	}

	/**
	 * When serial is true, the statement must have been built with a serial column: the first
	 * result has to be an update count and the second a result set. Either one missing throws.
	 * When serial is false it just runs the update and returns 0.
	 */
	public int performInsert(PreparedStatement stmt, boolean serial) {
		try {
			if (serial) {
				boolean res = stmt.execute();
				if (res) {
					throw new JDataRuntimeException("Did not get a count first");
				}
				res = stmt.getMoreResults();
				if (!res) {
					throw new JDataRuntimeException("Did not get a resultset second");
				}
				ResultSet rs = stmt.getResultSet();
				if (rs.next()) {
					return rs.getInt(1);
				}
				throw new JDataRuntimeException("POSTGRES : No generated keys.");
			} else {
				stmt.executeUpdate();
				return 0;
			}
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQLINSERT[" + stmt.toString() + "]", ex);
		}
	}

	public boolean needsIncColInserted() {
		return false;
	}

	public String createTemporaySyntax() {
		return "create temp table";
	}

	public void initDB(Connection conn) {
		Statement stmt = null;
		try {
			// A failure to set the date style is logged and ignored, and only failing to create
			// the statement is fatal.
			String dtstyle = "set datestyle to iso, european";
			stmt = conn.createStatement();
			try {
				stmt.executeUpdate(dtstyle);
			} catch (Exception e) {
				logger.warning("Error for [" + dtstyle + "] ** IGNORED **");
			}
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQL Error initialing an Informix connection", ex);
		} finally {
			Helper.killStatement(stmt);
		}
	}

	public boolean replaceDoubleQuotes() {
		return true;
	}

	/**
	 * Always the first of the month, with a zero-padded month. For example, year 2011 and month 3
	 * give "2011/03/01".
	 */
	public String convertDBPeriods(Period p) {
		
		String monthstr = String.valueOf(p.getMonth());
		if (monthstr.length() == 1) {
			monthstr = "0" + monthstr;
		}
		return String.valueOf(p.getYear()) + "/" + monthstr + "/01";
	}
}
