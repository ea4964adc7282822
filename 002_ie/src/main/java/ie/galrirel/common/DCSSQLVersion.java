package ie.galrirel.common;

import ie.galrirel.JData.BusinessObject;
import ie.galrirel.JData.EntityTable;
import ie.galrirel.JData.JDataRow;
import ie.galrirel.JData.JDataUserException;

import java.util.Date;
import java.util.HashMap;

public class DCSSQLVersion implements BusinessObject 
{
	/**
	 * One table descriptor shared by every instance; all finders and new rows use the
	 * "dcssqlversion" table through it.
	 */
	private static EntityTable 	thisTable = new EntityTable("dcssqlversion", DCSSQLVersion.class, null);
	private JDataRow 			myRow = null;

	public DCSSQLVersion() 
	{
		myRow = new JDataRow(thisTable);
		// A new object stays "in creation" until virtualSave or save clears the flag; cancel
		// relies on this to delete it rather than revert it.
		myRow.setInCreation(true);
		initialise();
	}
	
	public DCSSQLVersion(JDataRow dr) 
	{
		// Wraps an existing row as is. It is not marked in creation, so cancel reverts rather than
		// deletes.
		myRow = dr;
	}
	
	private void initialise() 
	{
		// methods which must be called after an empty Business Object is created

	}
	
	// a generic JData operation for Business Objects
	public static final DCSSQLVersion findbyPK(Integer key) 
	{
		return (DCSSQLVersion)thisTable.loadbyPK(key);
	}
	public static DCSSQLVersion findbyHashMap(HashMap key, String mappedstatement) 
	{
		return (DCSSQLVersion)thisTable.loadbyHashMap(key, mappedstatement);
	}
	
	// a generic JData operation for Business Objects
	public final void setDeleted() 
	{
		myRow.setDeleted();
	}
	// a generic JData operation for Business Objects
	public final void unDelete() 
	{
		myRow.unDelete();
	}
	// a generic JData operation for Business Objects
	public final boolean isDeleted() 
	{
		return myRow.isDeleted();
	}
	// a generic JData operation for Business Objects
	public void setRow(JDataRow row) 
	{
		myRow = row;
	}
	// a generic JData operation for Business Objects
	public JDataRow getRow() 
	{
		return myRow;
	}
	// a generic JData operation for Business Objects
	public static EntityTable getET() 
	{
		return thisTable;
	}

	public boolean equals(Object o) 
	{ 
		return myRow.equals(o); 
	}
	// a generic JData operation for Business Objects
	public void revert() 
	{
		myRow.revert();
	}
	// a generic JData operation for Business Objects
	// deletes a new instance, otherwise reverts it to its last snapshot
	public final void cancel() 
	{
		if (isInCreation()) 
			setDeleted();
		else 
			revert();
	}
	// a generic JData operation for Business Objects
	// equivalent to a commit but in memory only - useful if you want to check for 
	// User Exceptions but not force the user to actually save the object yet...
	public final void virtualSave() throws JDataUserException 
	{
		// The business rules run first, so a JDataUserException leaves the row still in creation
		// and without a new snapshot.
		readyToSave();
		myRow.setInCreation(false);
		// This snapshot becomes the point that revert and cancel return to.
		myRow.snapShot();
	}
	
	public final int getMinor() { return myRow.getInt("minor"); }
	public final void setMinor(int i) { myRow.setInt("minor",i); }
	public final void setMinor(Integer i) { myRow.setInteger("minor",i); }
	/**
	 * The int getter cannot return null, so use this to tell an empty column from a value.
	 */
	public final boolean isnullMinor() { if (myRow.getColumnValue("minor") == null) return true; return false; }

	public final String getTestdb() { return myRow.getString("testdb"); }
	public final void setTestdb(String i) { myRow.setString("testdb",i); }
	public final boolean isnullTestdb() { if (myRow.getColumnValue("testdb") == null) return true; return false; }

	public final int getMajor() { return myRow.getInt("major"); }
	public final void setMajor(int i) { myRow.setInt("major",i); }
	public final void setMajor(Integer i) { myRow.setInteger("major",i); }
	public final boolean isnullMajor() { if (myRow.getColumnValue("major") == null) return true; return false; }

	public final int getSoftware() { return myRow.getInt("software"); }
	public final void setSoftware(int i) { myRow.setInt("software",i); }
	public final void setSoftware(Integer i) { myRow.setInteger("software",i); }
	public final boolean isnullSoftware() { if (myRow.getColumnValue("software") == null) return true; return false; }

	public final Date getTstamp() { return myRow.getDate("tstamp"); }
	public final void setTstamp(Date i) { myRow.setDate("tstamp",i); }
	public final boolean isnullTstamp() { if (myRow.getColumnValue("tstamp") == null) return true; return false; }

	// a generic JData operation for Business Objects
	public final boolean isInCreation() 
	{
		return myRow.isInCreation();
	}
	// a generic JData operation for Business Objects
	public boolean isPersistent() 
	{
		return myRow.isPersistent();
	}

	// GENERIC BUSINESS RULES (which must be checked every time a record is saved)
	// if this method throws a UserException the save does not go ahead
	// a generic JData operation for Business Objects
	private final void readyToSave() throws JDataUserException 
	{

	}
	// a generic JData operation for Business Objects
	// call this method with care since it performs non-virtual commits
	public final void save() throws JDataUserException 
	{
		// The rules are checked before the row is written; a thrown JDataUserException stops the
		// save.
		readyToSave();
		myRow.save();
	}
	// prints out the values as a String
	public String toString() 
	{
		return myRow.toString();
	}
	
	public static boolean isVersionsSetUp()
	{
		try
		{
			// Only whether the lookup throws matters here. A null result still counts as set up;
			// any exception means it is not.
			findbyPK(null);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
}
