package ie.galrirel.common;

import ie.galrirel.JData.BusinessObject;
import ie.galrirel.JData.EntityTable;
import ie.galrirel.JData.JDataRow;
import ie.galrirel.JData.JDataUserException;

import java.util.HashMap;

/**
 * An entry in the Destination table used for the email process of reports.
 */
public class Destination implements BusinessObject
{

	private static EntityTable thisTable;

	/**
	 * The destination table, keyed by the name column.
	 */
	static
	{
		String[] pks = { "name" };
		thisTable = new EntityTable("destination", Destination.class, pks);
	}

	private JDataRow myRow = null;

	public Destination()
	{
		/* Constructor for use when creating a NEW row */
		myRow = new JDataRow(thisTable);
		// New rows start in creation mode, which makes cancel() delete the row rather than revert
		// it.
		myRow.setInCreation(true);
		initialise();
	}

	public Destination(JDataRow dr)
	{
		/* Constructor for use when retrieving a EntityTable or JDataTable */
		myRow = dr;
	}

	private void initialise()
	{
	}

	/**
	 * Static constructor method that queries database using key field
	 */
	public static final Destination findbyPK(String key)
	{

		return (Destination) thisTable.loadbyPK(key);
	}

	/**
	 * Static constructor method that queries database using key/value pairs in a HashMap
	 */
	public static Destination findbyHashMap(HashMap key, String mappedstatement)
	{

		return (Destination) thisTable.loadbyHashMap(key, mappedstatement);
	}

	/**
	 * Deletes current row from database (call save() to hit database).
	 */
	public final void setDeleted()
	{
		myRow.setDeleted();
	}

	/**
	 * Undeletes current row from database (to cancel pending delete - call save() to hit database).
	 */
	public final void unDelete()
	{
		myRow.unDelete();
	}

	/**
	 * Returns row status (deleted)
	 */
	public final boolean isDeleted()
	{
		return myRow.isDeleted();
	}

	/**
	 * Attach the ie.galrirel.JData.JDataRow instance to the DestinationObject.
	 */
	public void setRow(JDataRow row)
	{
		myRow = row;
	}

	/**
	 * Retreive the JDataRow from the DestinationObject.
	 */
	public JDataRow getRow()
	{
		return myRow;
	}

	/**
	 * Retrieve the EntityTable which holds all information for this class.
	 */
	public static EntityTable getET()
	{
		return thisTable;
	}

	/**
	 * Checks for equality between two Destinations (compares underlying JDataRows).
	 */
	public boolean equals(Object o)
	{
		return myRow.equals(o);
	}

	/**
	 * Revert changes since the last save().
	 */
	public void revert()
	{
		myRow.revert();
	}

	/**
	 * Cancel (discard) changes. If in creation mode then delete the row from the DataSet.
	 */
	public final void cancel()
	{
		// A row still in creation is marked deleted; any other row goes back to its last saved
		// values.
		if (this.isInCreation())
		{
			this.setDeleted();
		}
		else
		{
			this.revert();
		}
	}

	/**
	 * Takes the row out of creation mode and snapshots its values without writing to the database.
	 */
	public final void virtualSave() throws JDataUserException
	{
		// Checks run first, so a failed check leaves the row in creation mode and without a new
		// snapshot.
		this.readyToSave();
		myRow.setInCreation(false);
		myRow.snapShot();
	}

	public final String getPassword()
	{
		return myRow.getString("password");
	}

	public final void setPassword(String i)
	{
		myRow.setString("password", i);
	}

	public final String getProtocol()
	{
		return myRow.getString("protocol");
	}

	public final void setProtocol(String i)
	{
		myRow.setString("protocol", i);
	}

	public final boolean isnullProtocol()
	{
		// Tests the stored column value directly, not through the typed getter.
		if (myRow.getColumnValue("protocol") == null)
			return true;
		else
			return false;
	}

	public final String getUsername()
	{
		return myRow.getString("username");
	}

	public final void setUsername(String i)
	{
		myRow.setString("username", i);
	}

	public final String getServer()
	{
		return myRow.getString("server");
	}

	public final void setServer(String i)
	{
		myRow.setString("server", i);
	}

	public final int getPort()
	{
		return myRow.getInt("port");
	}

	public final void setPort(int i)
	{
		myRow.setInt("port", i);
	}

	public final String getName()
	{
		return myRow.getString("name");
	}

	public final void setName(String i)
	{
		myRow.setString("name", i);
	}

	public final boolean isnullName()
	{
		if (myRow.getColumnValue("name") == null)
			return true;
		else
			return false;
	}

	public final boolean isInCreation()
	{
		return myRow.isInCreation();
	}

	public boolean isPersistent()
	{
		return myRow.isPersistent();
	}

	private final void readyToSave() throws JDataUserException
	{
	}

	public final void save() throws JDataUserException
	{
		// A JDataUserException from the checks stops the write.
		readyToSave();
		myRow.save();
	}

	public String toString()
	{
		return myRow.toString();
	}

}
