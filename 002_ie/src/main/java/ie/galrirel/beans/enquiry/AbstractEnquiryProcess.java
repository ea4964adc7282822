package ie.galrirel.beans.enquiry;

import ie.galrirel.JData.Confirmer;
import ie.galrirel.JData.Helper;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.table.TableModel;

/**
 * Represents a Enquiry. Enquiries generally have a search or selection area (ie where they search for specific
 * data) and another area where the results of the search are displayed.
 *
 * It is up to the 'Enquiry' to prepare the data presentation
 */
public abstract class AbstractEnquiryProcess
{
	private HashMap converters = new HashMap();
	private Confirmer confirmer;
	private ResultSetMetaData resultSetMetaData;
public AbstractEnquiryProcess()
{
}
	/**
	 * Converters and classes pair by index, and the two arrays must be the same length. A repeated
	 * class keeps the later converter, and a null entry removes any earlier one for that class.
	 */
	public AbstractEnquiryProcess(IConverter[] defaultConverters, Class[] converterClasses)
	{
		if(converterClasses.length != defaultConverters.length)
			throw new IllegalArgumentException("Cannot instantiate Enquiry Process\n\n  Number of converters does not equal number of classes");
		
		for (int i = 0; i < defaultConverters.length; i++)
		{
			setDefaultConverter(converterClasses[i], defaultConverters[i]);
		}
	}
	/**
	 * Returns the table model. If the EnquiryProcess has not been run yet then
	 * getTM() must return a sensible default value- not null
	 */
	public abstract TableModel getTM();
	/**
	 * Build the SQL from the various user inputs.
	 */
	protected abstract String buildSQL();
	/**
	 * Add a row of data to the table model
	 */
	protected abstract void addDataRow(Object[] row);
	/**
	 * Clear the table model.
	 */
	protected abstract void clearTM();
	/**
	 * This method is called before the Enquiry is run to reset the state of the enquiry.
	 * <br>
	 * It is expected that implementations set all instance variables related enquiry results to null.
	 * Those instance variables set in the constructor should generally remain unaltered.
	 *
	 */
	public abstract void reset();
	/**
	 * Run the Enquiry.
	 * This is the main method regarding the Enquiry. It first calls buildSQL() and uses the result
	 * to do some Database querying, then uses this result to populate the TableModel.
	 * All this happens automagically :)
	 */
	public void runEnquiry() 
	{
		// The model is emptied before querying, so a null result set below leaves an empty table
		// rather than stale rows.
		clearTM();
		String sql = buildSQL();

		ResultSet rs = Helper.executeQuery(sql);
		if(rs == null)
			return;

		int count = 0;
		try
		{
			setResultSetMetaData(rs.getMetaData());
			// Because of the post-increment, the confirmer is asked only once: when a 1001st row
			// exists after 1000 rows have been added. A refusal stops the loop before that row is
			// added. Exactly 1000 rows never prompt, because rs.next() fails first.
			while(rs.next() && (count++ != 1000 || checkForConfirmation()) )
			{
				// Retrieves the values in the current row, and adds to the TM
				Object[] currentRow = new Object[rs.getMetaData().getColumnCount()];
				for (int col = 1; col <= currentRow.length; col++)
				{
					Object currentValue = rs.getObject(col);
					
					//Convert to Object
					IConverter converter = getConverter(currentValue);
					if(converter != null)
						currentValue = converter.convert(currentValue);
					
					currentRow[col - 1] = currentValue;
				}
				addDataRow(currentRow);
			}
		}
		catch (SQLException ex)
		{
			throw new RuntimeException("Error building Enquiry Model", ex);
		}
		finally
		{
			// Runs on every path, including after an SQLException has been wrapped and rethrown.
			Helper.killResultSetandStatement(rs);
		}
		
	}
	protected boolean checkForConfirmation()
	{
		if(confirmer == null)
			return true;
		else
			return confirmer.confirm();
	}
	protected IConverter getConverter(Object value)
	{
		// Null column values never get a converter and stay null in the row.
		if(value == null)
			return getDefaultConverter(null);
		else
			return getDefaultConverter(value.getClass());
	}
	public void setDefaultConverter(Class valueClass, IConverter converter)
	{
		if(converter != null)
			converters.put(valueClass, converter);
		else
			converters.remove(valueClass);
	}
	/**
	 * Walks the superclass chain, so a converter registered for a parent class also covers its
	 * subclasses. The nearest registered class wins, interfaces are never checked, and null comes
	 * back when nothing matches.
	 */
	public IConverter getDefaultConverter(Class valueClass)
	{
		if (valueClass == null)
			return null;
			
		Object converter = converters.get(valueClass);
		if(converter != null)
			return (IConverter)converter;
		else
			return getDefaultConverter(valueClass.getSuperclass());
	}
	public Confirmer getConfirmer()
	{
		return confirmer;
	}
	public void setConfirmer(Confirmer confirmer)
	{
		this.confirmer = confirmer;
	}

	/**
	 * Returns the resultSetMetaData.
	 * @return ResultSetMetaData
	 */
	public ResultSetMetaData getResultSetMetaData()
	{
		return resultSetMetaData;
	}

	/**
	 * Sets the resultSetMetaData.
	 * @param resultSetMetaData The resultSetMetaData to set
	 */
	protected void setResultSetMetaData(ResultSetMetaData resultSetMetaData)
	{
		this.resultSetMetaData = resultSetMetaData;
	}

public static final class StringTrimmer implements IConverter
{
	public Object convert(Object target)
	{
		Object result = target;
		if(target instanceof String)
			result = ((String)result).trim();
		return result;
	}
}

}// End of class.
