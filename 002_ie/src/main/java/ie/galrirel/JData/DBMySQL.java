package ie.galrirel.JData;

import ie.galrirel.common.Period;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class implements the DB specific parts of DBConnection
 * 
 */

public class DBMySQL implements DBHelper{ 

	public String buildSQLInsertStatement(String Table, StringBuffer cols,
			StringBuffer values, String serialCol) {

		// serialCol is not used; the key is fetched after the insert through last_insert_id().
		return "insert into " + Table + " (" + cols + ") values (" + values + ")";
	}
	public Integer getValueForIncrementColumn() {
		// Null: no value is supplied for the increment column, consistent with needsIncColInserted
		// returning false.
		return null;
	}
	public int performInsert(PreparedStatement stmt, boolean serial) {
		try {
			stmt.executeUpdate();
			if(serial == false) return 0;
			// The key this connection generated last, read with last_insert_id(). If there is no
			// row, this throws rather than returning 0.
			try (Statement keys = stmt.getConnection().createStatement()) {
				ResultSet rs = keys.executeQuery("select last_insert_id()");
				if(rs.next()) return rs.getInt(1);
			}
			throw new JDataRuntimeException("MYSQL : No generated keys.");
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQLINSERT[" + stmt.toString() + "]" ,ex);
		}
	}
	public boolean needsIncColInserted() {
		return false;
	}
	public String createTemporaySyntax() {
		return "create temporary table";
	}
	public void initDB(Connection conn) {
		// empty
	}
	public boolean replaceDoubleQuotes() {
		return false;
	}

	public String convertDBPeriods(Period p) {
		// Always the first of the month: year 2011, month 3 gives "2011-03-01".
		return String.format("%d-%02d-01", p.getYear(), p.getMonth());
	}
	
}
