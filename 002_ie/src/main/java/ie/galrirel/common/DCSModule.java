/*
 * Wraps one row of the module entity table, mapping the enabled, description, module_name and nsuk
 * columns to typed accessors and passing state changes to the JDataRow. When the class loads, all
 * modules are read once through module.SELECT_ALL into a cached list and lookup maps. findbyName
 * and moduleEnabled then answer from memory, while findbyPK and findbyHashMap go through the
 * entity table.
 */
package ie.galrirel.common;

import ie.galrirel.JData.BusinessObject;
import ie.galrirel.JData.EntityTable;
import ie.galrirel.JData.JDataRow;
import ie.galrirel.JData.JDataUserException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DCSModule implements BusinessObject
{
	public static final String MOD_3WAY = "3WAY";
	
	private JDataRow myRow = null;

	private static EntityTable thisTable = null;
	private static List modules = null;
	private static HashMap modules_nsuk = new HashMap();
	/**
	 * Holds only enabled modules, keyed by module_name; if two share a name, the last one loaded
	 * wins.
	 */
	private static HashMap modules_name = new HashMap();

	public DCSModule()
	{
		// Attaches a new row to the shared entity table and marks it in creation, which cancel
		// uses to choose between deleting and reverting.
		myRow = new JDataRow(thisTable);
		myRow.setInCreation(true);
		initialise();
	}

	public DCSModule(JDataRow dr)
	{
		myRow = dr;
	}

	private void initialise()
	{
	}


	/**
	 * Must stay after the map field initialisers: static parts run in textual order, and init puts
	 * into both maps.
	 */
	static
	{ //Static initialiser
		thisTable = new EntityTable("module", DCSModule.class, new String[]{ "nsuk"});
		init();
	}


	/**
		Return a bean object corresponding to the PK passed in
	*/
	public static final DCSModule findbyPK(Integer  key)
	{
		return (DCSModule)(thisTable.loadbyPK(key));
	}


	/**
		Return a bean object corresponding to the hashmap passed in
	*/
	public static DCSModule findbyHashMap(HashMap key, String mappedstatement)
	{
		return (DCSModule)(thisTable.loadbyHashMap(key,mappedstatement));
	}


	public final void setDeleted() { myRow.setDeleted(); }

	public final void unDelete()   { myRow.unDelete(); }

	public final boolean isDeleted() { return myRow.isDeleted(); }

	public void setRow(JDataRow row) {
 		myRow=row;
	}

	public JDataRow getRow() {
 		return myRow;
	}

	public static EntityTable getET()
	{
		return thisTable;
	}

	public boolean equals(Object o) { return myRow.equals(o); }

	public void revert() { myRow.revert(); }

	/**
	 * A row that was never saved has nothing to revert to, so it is marked deleted instead.
	 */
	public final void cancel() { 
		//Revert if row has been previously saved
		if (isInCreation() )
			setDeleted();
		else
			revert();
	}

	/**
	 * Unlike save, this never calls myRow.save; once it has run, cancel reverts rather than
	 * deletes, since the row is no longer in creation.
	 */
	public final void virtualSave() throws JDataUserException {
		//Checks and save
		readyToSave();
		//Mark as no longer in creation and take a snapshot
		myRow.setInCreation(false);myRow.snapShot();
	}

	public final boolean isEnabled( ) { 
		return myRow.getBoolean("enabled"); 
	}

	public final void setEnabled(boolean enabled) { 
		myRow.setBoolean("enabled", enabled); 
	}

	/**
	 * Checks the raw column value rather than going through getBoolean.
	 */
	public final boolean isnullEnabled( ) { 
		if(myRow.getColumnValue("enabled")==null)
			return true;
		return false; }

	public final String getDescription( ) { 
		return myRow.getString("description"); 
	}

	public final void setDescription(String description) { 
		myRow.setString("description",description); 
	}

	public final boolean isnullDescription( ) { 
		if(myRow.getColumnValue("description")==null)
			return true;
		return false; }

	public final String getModuleName( ) { 
		return myRow.getString("module_name"); 
	}

	public final void setModuleName(String moduleName) { 
		myRow.setString("module_name",moduleName); 
	}

	public final boolean isnullModuleName( ) { 
		if(myRow.getColumnValue("module_name")==null)
			return true;
		return false; }

	public final int getNsuk( ) { 
		return myRow.getInt("nsuk"); 
	}

	public final boolean isInCreation() { return myRow.isInCreation(); }

	public boolean isPersistent() { return myRow.isPersistent(); }

	private final void readyToSave() throws JDataUserException
	{
	}

	public final void save() throws JDataUserException { readyToSave(); myRow.save();}

	public String toString() { return myRow.toString(); }

	// --------------------------------------------------------------------------------------------
	//	Static Methods
	// --------------------------------------------------------------------------------------------


	/**
		This method lists all instances of this type
	*/
	public static final List listModules()   { return modules;}

	
	
	
	private static final void loadModules()
	{
		modules = thisTable.buildList(null, "module.SELECT_ALL");
	}	

	//  Load up the hashmaps for finding the modules
	private static final void init()
	{
		loadModules();
		Iterator it = modules.iterator();
		while (it.hasNext())
		{
			DCSModule module = (DCSModule) it.next();
			// Indexed by nsuk for every module, enabled or not.
			modules_nsuk.put(new Integer(module.getNsuk()), module);
			
			//  Load in the Enabled modules to be used for name lookup
			if (module.isEnabled())
				modules_name.put(module.getModuleName(), module);			
		}
	}

	public static final DCSModule findbyName(String name)
	{
		// Returns null for unknown names and for disabled modules, since only enabled ones were
		// put in the map.
		return (DCSModule)modules_name.get(name);
	}
	
	public static final boolean moduleEnabled(String name)
	{
		return (findbyName(name) != null);
	}

}
