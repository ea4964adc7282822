package ie.galrirel.common.preferences;

import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * This class provide access to user preferences defined in the java.util.prefs.* package.
 * <p>
 * The benefit of this class over using java.util.prefs.* directly is that it can define a user (default)
 * preferences area that developers can use to provide a standard place to store preference information.
 * It also allows applications (if necessary) to extend the User Preferences with settings of their own.
 * A good exmple of preferences that an application might want to set would be a file opener that
 * allows an application to manager prefernces such as where an excel spread sheet is opened.
 * <p>
 * The PrefenceManager has the following helper methods
 * <li>getFileOpener()
 * <li>setFileOpener()
 * and the following convenience methods
 * <li>showPDF()
 * <p>
 * To get the PreferenceManager singleton instance call <code>instance = PreferenceManager.getInstance(); </code> 
 * 
 */
public class PreferenceManager
{
//	--------------------
//	Fields
//	--------------------
	/**
	 * Singleton instance.
	 */
	private static PreferenceManager instance;
	
	/**
	 * User properties (ie. global properties) relating to the dcs library and applications that use it.
	 */
	private String DCSUserPreferencesRoot = "dcs user properties";

	/**
	 * System properties (ie. installation machine properties) relating to the dcs library and applications that use it.
	 */
	private String DCSSystemPreferencesRoot = "dcs system properties";
	
	/**
	 * Path of the file association node below the system preferences root.
	 */
	private String[] fileAssociationPath = {DCSSystemPreferencesRoot,"common","file associations"};

//	--------------------
//	Constructors
//	--------------------
	private PreferenceManager()
	{
	}
	
	/**
	 * Get singleton instance of the preference manager.
	 */
	public static PreferenceManager getInstance()
	{
		// Created on first use; every later call returns the same object.
		if ( instance == null )
		{
			instance = new PreferenceManager();
		}
		return instance;
	}
	
//	Core preference access ////////////////
	
	/**
	 * Gets the users preferences at the descendant of the users perference root given by the naming path. 
	 * @param path
	 * @param create If the nodes in the defined path do not exist, then this flag determines whether they
	 * created or not.
	 * @return Preference node specified by path. Can be null if the path does not exist and the create flag was false.
	 */
	public Preferences getUserPreferences(String[] path, boolean create)
	{
		// With create set, missing nodes are made. Without it, the result is null if any node on
		// the path is missing.
		if ( create ) 
			return createDescendantPath(Preferences.userRoot(), path);		
		else	
			return getDescendant(Preferences.userRoot(), path);
	}
	/**
	 * Gets the system preferences at the descendant of the systems preference root given by the naming path. 
	 * @param path
	 * @param create If the nodes in the defined path do not exist, then this flag determines whether they
	 * created or not.
	 * @return Preference node specified by path. Can be null if the path does not exist and the create flag was false.
	 */
	public Preferences getSystemPreferences(String[] path, boolean create)
	{
		if ( create ) 
			return createDescendantPath(Preferences.systemRoot(), path);		
		else	
			return getDescendant(Preferences.systemRoot(), path);
	}

	/**
	 * Gets the users global preferences at the descendant of the DCS user preferences root given by the naming path.
	 * DCS user prefernces are any user preferences defiend by the DCS framework. 
	 * @param path
	 * @param create If the nodes in the defined path do not exist, then this flag determines whether they
	 * created or not.
	 * @return Preference node specified by path. Can be null if the path does not exist and the create
	 * flag was false.
	 */
	public Preferences getDCSUserPreferences(String[] path, boolean create)
	{
		// The DCS user root node is always created, even when create is false. Only the nodes
		// below it can be missing.
		Preferences dcsUserRoot =createDescendantPath(Preferences.userRoot(), new String[]{DCSUserPreferencesRoot}); 
		if ( dcsUserRoot == null)
			return null;

		if ( create ) 
			return createDescendantPath(dcsUserRoot, path);
		else	
			return getDescendant(dcsUserRoot, path);
	}

	/**
	 * Gets the system global preferences at the descendant of the DCS system preferences root given by the naming path.
	 * DCS system prefernces are any system preferences defined by the DCS framework. 
	 * @param path
	 * @param create If the nodes in the defined path do not exist, then this flag determines whether they
	 * created or not.
	 * @return Preference node specified by path. Can be null if the path does not exist and the create
	 * flag was false.
	 */
	public Preferences getDCSSystemPreferences(String[] path, boolean create)
	{
		Preferences dcsSystemRoot = createDescendantPath(Preferences.systemRoot(), new String[]{DCSSystemPreferencesRoot});		
		if ( dcsSystemRoot == null)
			return null;
				
		if ( create ) 
			return createDescendantPath(dcsSystemRoot, path);				
		else	
			return getDescendant(dcsSystemRoot, path);				
	}
	
	/**
	 * Private (helper) method, used to get the descendant preference node of a root node (source) so that
	 * it can be access for further operations - save, read etc.
	 * @param source Root preference node path should begin.
	 * @param path Path to follow in the source (root) preference tree.
	 * @return Preference node specified by path route. Can be null if does not exist in track
	 */
	private Preferences getDescendant(Preferences source, String[] path)
	{
		// A null path and an empty array both give source itself; for an empty array the loop
		// never runs.
		if ( path == null )
		{
			return source;
		}
		
		Preferences current = source;
		
		//for each (i) check that exists, if not exist return null. If true use it (continue down path)
		for ( int i=0 ; i < path.length ; i++ )
		{
			try
			{
				// Existence is checked first because node() would create a missing node, so a
				// plain lookup would build the path. A backing store failure counts as the node
				// not existing.
				if (!current.nodeExists(path[i]) )
					return null;
			}	
			catch ( BackingStoreException bse )
			{
				return null;
			}
			
			current = current.node(path[i]);
		}
		
		return current;
	}
	
	/**
	 * A helper (private) method, stores the given path as a descendant (path) preference node of specified root
	 * (source) node. Method is idempotent and may this method be called more than once without effect.
	 * @param source Root preference node path should begin.
	 * @param path Path to follow in the source (root) preference tree.  Route must be valid.
	 * @return The tail of the path; the node whose path route is that of the path
	 */
	private Preferences createDescendantPath(Preferences source, String[] path)
	{

		if ( path == null )
		{
			return source;
		}

		Preferences current = source;
				
		//for each (i) create it (or continue down it if it exists).
		for ( int i=0 ; i < path.length ; i++ )
		{
			// node() returns the existing child or creates it, so repeating the call with the same
			// path gives the same node.
			current = current.node(path[i]);
		}

		return current;
	}

	/**
	 * Gets the associated file opener for a file extension.
	 * 
	 * For example to open a PDF document the system specfic application Adobe
	 * Acrobat might be used. Thus an associated file opener would be the location of Adobe on the system.
	 * The PreferenceManager allows an underlying applicaiton to request a File Opener and deals with
	 * the problem of accessing the system specific prefs AND returning a value File.
	 * A null value will return if there is no mapping for a extension or of the file does not exist.
	 * @param extension How an extension is keyed in the file association preferences. Examples include
	 * (PDF, pdf, .pdf, TXT, txt .txt).
	 * @return File Access to the file opener application (a .exe, .com .bat file etc) or null if
	 * no mapping or mapping location doesn't exist.
	 */
	public File getFileOpener(String extension)
	{
		// create is false so that a lookup never creates the association nodes. The path resolves
		// to "dcs system properties/common/file associations" under the system root.
		Preferences fileAssociations = getSystemPreferences(fileAssociationPath, false);
		File resultFile = null;
			
		if ( fileAssociations != null)
		{
			// The extension is used as the key exactly as given, so "pdf" and ".pdf" are separate
			// mappings.
			String filePath = fileAssociations.get(extension,null);	//using defualt of null rather than ""
			
			if ( filePath != null )
			{	
				try
				{				
					File opener = new File(filePath);			
					// A stored path whose file no longer exists gives null, the same as no
					// mapping.
					if ( opener.exists() )
					{	
						resultFile = opener;
					}
				}	
				catch ( Exception exc)
				{
					resultFile = null;
				}
			}
		}
		return resultFile;
	}

	/**
	 * Sets the file opener for a particular extension (KEY). If the file opener is set
	 * to null, then the file opener record (mapping) is removed.
	 * @param extension The extension that, when known to the PreferenceManager, can be used as getFileOpener() KEY. 
	 * @param file The file to open with this extension. Set to null to remove the mapping. Otherwise
	 * this file location will be used in the preference user setttings.
	 */
	public void setFileOpener(String extension, File file)
	{
		// An empty path with create false gives the system root itself. The association path is
		// then built below it, creating any missing nodes.
		Preferences fileAssocations = createDescendantPath(getSystemPreferences(new String[]{}, false), fileAssociationPath);
	
		if ( file != null )
		{
			// The absolute path is stored, so a later lookup does not depend on the working
			// directory.
			fileAssocations.put(extension,file.getAbsolutePath());
		}
		else
		{
			// Removing an extension that has no mapping changes nothing.
			fileAssocations.remove(extension);
		}
	}

	//	Convienience properties ///////////////
	/**
	 * Convienience method, calls showPDF(String tempFile).
	 */
	 public static final void showPDF(File tempFile)
	 {
		// tempFile must not be null.
		showPDF(tempFile.getAbsolutePath());
	 }
	/**
	 * Convienience method, displays the specified file using the PDF exe specified. If no PDF viewer is specified
	 * then the Windows environment is used. The PDF viewer location is read from the "pdf" file association
	 * in the system preferences. This method can be called in a bean enabled app to display PDF following generation.
	 */
	 public static final void showPDF(String tempFile)
	 {
		File opener = PreferenceManager.getInstance().getFileOpener("pdf");

		//a failed launch is reported as a RuntimeException
		try
		 {	 
		 	if ( opener != null)
			{	
				// In the array form of exec, each element is one argument, so spaces in either
				// path do not split them. exec returns once the viewer starts and does not wait
				// for it to close.
				Runtime.getRuntime().exec(new String[]{opener.getAbsolutePath(), tempFile});
			}
			else
			{
			 	// With no "pdf" opener set, cmd.exe /C hands the file to Windows, which opens it
			 	// with its associated program. This branch needs cmd.exe on the path.
			 	Runtime.getRuntime().exec(new String[]{"cmd.exe","/C",tempFile});
			}
		 }
		catch (IOException e)
		{
			// The failure is rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException("Cannot Display PDF file ("+tempFile+")\nCheck that Adobe Reader is installed on this machine\nIf necessary use Tools menu to set location of Adobe Reader");
		}
	 }
}
