package ie.galrirel.JData;

import java.sql.ResultSet;
import java.sql.SQLException;

public class HelperDB
{
	private HelperDB()
	{
	}
	
	/**
	 * Run a sql query that brings back a single value from a table and return it as an Integer.
	 * Only the first column of the first row is read.
	 * @param sql String
	 * @return Integer or null if there are not rows.
	 */
	public final static Integer querySingle(String sql)
	{
		ResultSet rs = null;
		try
		{
			rs = Helper.executeQuery(sql);
			// No rows gives null, not zero.
			if (!rs.next())
				return null;
			
			// getInt returns 0 for SQL NULL, so a NULL in the first row comes back as 0.
			return new Integer(rs.getInt(1));
		}
		catch(SQLException e)
		{
			throw new RuntimeException("SQLException [" + sql +"]", e);
		}
		finally
		{
			// This runs on every exit, including the early null return.
			Helper.killResultSetandStatement(rs);
		}
	}
}
