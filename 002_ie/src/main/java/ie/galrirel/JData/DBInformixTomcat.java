package ie.galrirel.JData;

import com.informix.jdbc.IfmxStatement;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The Informix helper for multi-connection (container) use, loaded by name by DBConnection when
 * setSingleConnect(false). Pooled connections hand out wrapped statements, so the Informix
 * statement is unwrapped to read the serial.
 */
public class DBInformixTomcat extends DBInformix {

	public int performInsert(PreparedStatement stmt, boolean serial) {
		try {
			stmt.executeUpdate();
			if (serial == false) {
				return 0;
			}
			int count = stmt.unwrap(IfmxStatement.class).getSerial();
			stmt.getMoreResults();
			return count;
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQLINSERT[" + stmt.toString() + "]", ex);
		}
	}
}
