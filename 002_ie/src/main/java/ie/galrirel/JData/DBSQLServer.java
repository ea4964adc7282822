package ie.galrirel.JData;

import ie.galrirel.common.Period;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A quick & dirty implementation to beat SQLServer into order. It will need
 * complete testing due to the differences in SqlServer. Migration considerations
 * generally are tackled in DBHelper.
 * 
 * 
 */

public class DBSQLServer implements DBHelper {

	public String buildSQLInsertStatement(String Table, StringBuffer cols,
			StringBuffer values, String serialCol) {

		// Every insert is followed by select @@identity, so performInsert can always read a result
		// row.
		return "insert into " + Table + " (" + cols + ") values (" + values + ");select @@identity";
	}

	public Integer getValueForIncrementColumn() {
		return null;
	}

	/**
	 * serial is ignored. The statement runs as a query and returns the first column, and an empty
	 * result throws.
	 */
	public int performInsert(PreparedStatement stmt, boolean serial) {
		try {
			ResultSet rs = Helper.executeQuery(stmt);
			if (rs.next()) {
				return rs.getInt(1);
			}
			throw new JDataRuntimeException("SQLServer - AutoIncrement failed to return a value");
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQLINSERT[" + stmt.toString() + "]");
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
		throw new RuntimeException("Not implemented for SQLserver");
	}
}
