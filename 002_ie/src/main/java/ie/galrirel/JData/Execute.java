package ie.galrirel.JData;

import ie.galrirel.common.SwingWorker;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * thread used to execute queries
 */
public class Execute extends SwingWorker
{
	private String sql;
	private Statement stat;
	private ResultSet results = null;

	public Execute(Statement stat, String sql)
	{
		this.sql = sql;
		this.stat = stat;
	}
	
	//The construct method is an abstract method in the parent class that MUST be overwriten
	public Object construct()
	{
		System.out.println("executing...");
		try
		{
			// The ResultSet is the worker's result, so it is read back through get() in getResults
			// rather than returned directly to the caller.
			return stat.executeQuery(sql);
		}
		catch (SQLException sqlExc)
		{
        	// SQLException is wrapped as unchecked because construct cannot declare it. The
        	// message carries the SQL text and the driver error code.
        	throw new JDataRuntimeException("SQL Query Failed\n[" + sql +"]" + " Error no: " + sqlExc.getErrorCode(), sqlExc);
        }
        finally
        {
			System.out.println("finished executing.");
        }
    }	

	public ResultSet getResults()
	{
		return (ResultSet)super.get();
	}
}
