package ie.galrirel.JData;

import ie.galrirel.common.Period;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * This interface represents the DB specific parts of DBConnection, and the
 * classes which implement this perform the DB migrated stuff
 * 
 */

public interface DBHelper {
	/**
	 * One implementation per database type, chosen by DBConnection.setupHelper.
	 */
	public boolean needsIncColInserted();

	public String buildSQLInsertStatement(String Table, StringBuffer cols, StringBuffer values, String serialCol);

	public Integer getValueForIncrementColumn();

	/**
	 * The shown implementations return the new serial value, or 0 when no key is wanted.
	 */
	public int performInsert(PreparedStatement stmt, boolean serial);

	public String createTemporaySyntax();

	public void initDB(Connection conn);

	public boolean replaceDoubleQuotes();

	/**
	 * Returns a formatted String to use in PreparedStatement, ie 2011-12
	 */
	public String convertDBPeriods(Period p);

}
