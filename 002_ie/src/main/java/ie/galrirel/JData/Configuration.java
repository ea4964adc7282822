package ie.galrirel.JData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides access to the configuration file.
 * It is a singleton.  To provide the file name to be used, please use the
 * Configuration.create(fname) method.  Then the configuration can be accessed by
 * calling retrieve() at any time.
 * 
 * To access the file please use a "get" style routine.
 */
public class Configuration {
	
	// *** Singleton members
	private static Configuration theConfig;

	// *** Configuration Code
	/**
	 *	This is the constant that holds the name of the configuration file on the file system 
	 *	and also the same name on the classpath.
	 */	 
	public final static String DCS_CONFIG_NAME = "config.ini";
	/**
	 *	This is the constant that holds the directory path (with trailing '/') of where to look
	 *	for the DCS_CONFIG_NAME file on the file system.
	 */	 
	public final static String DCS_CONFIG_DEFAULTDIR = 
		"Linux".equals(System.getProperty("os.name")) 
		? System.getProperty("user.home") + "/tmp/dcs-java/" 
		: "c:/dcs-java/";

	/**
	 * The section names in the map are uppercased and trimmed.
	 * The HashMap maps section names to Maps of key/value pairs.
	 */
	private HashMap root = new HashMap();

	/**
	 * The common <section> name for any section.
	 */
	private String common = null;

	/**
	 * The current section name while retrieving values without
	 * a section qualification.
	 */
	private String current = null;

     private static final Logger logger = Logger.getLogger("JData");

	// *** Set environment name ***
	/**
	 * The environment to be appended to any section name for a <b>getValue</b>
	 * method (but not for any other methods!)
	 */
	private static String suffix = "";

  /**
   * Locates the named config file and processes it into this hashmap
   */
  private Configuration(String configName) {
      // Search order is the default directory first, then the classpath root. The first match
      // wins, and the other location is never read.
      try {
          File config_file = null;
          InputStream config_stream = null;

          // ** Try default directory first ******************************************
          config_file = new File(DCS_CONFIG_DEFAULTDIR + configName);
          System.out.println("Looking for a file based config name ["+configName+"] ...");
          if( config_file.exists() ) {
              config_stream = new FileInputStream(config_file);
              logger.log(Level.INFO, "Loading config from [" + config_file.getAbsolutePath() + "]");
              processfile(config_stream);
              return;
          }
          // ** Try Classpath with currently loaded class next **********************
          System.out.println("Didn't find config file, attempting ClassPath");
          // A ClassLoader resource name has no leading '/', so this looks only at the root of the
          // classpath.
          URL config_url = getClass().getClassLoader().getResource(configName);

          if( config_url == null ) /* resource not found */
              {
              // If neither location has the file, construction fails and no singleton is set.
              throw new JDataRuntimeException("[" + configName + "] not found in " + DCS_CONFIG_DEFAULTDIR + " or in root of classpath.");
              }
          logger.log(Level.INFO, "Loading config from resource URL '" + config_url.getPath() + "'");
          config_stream = config_url.openStream();
          processfile(config_stream);
          return;
      } catch(FileNotFoundException fnfe) {
          throw new JDataRuntimeException("Error file not found",fnfe);
      } catch(IOException ioe) {
          throw new JDataRuntimeException("Error",ioe);
      }
  }

  /**
   * Reads straight from the given stream with no file or classpath lookup.
   */
  private Configuration(InputStream stream) {
      processfile(stream);
  }

    /**
     * Parses INI text. "[name]" starts a section, and each "key=value" line goes into the most
     * recent section; lines without '=' are ignored. Section names and keys are trimmed and
     * uppercased, while values are only trimmed. A repeated header replaces that whole section,
     * and a repeated key keeps its last value.
     */
    private void processfile(InputStream stream) {
        if( stream == null ) throw new JDataRuntimeException("null inputsteam - .ini file not found");
        BufferedReader in = new BufferedReader(new InputStreamReader(stream));
        String line;
        // Loading a file clears any current section.
        current = null;
        try {
            HashMap currentMap = null;
            while ((line = in.readLine()) != null) {
                line = line.trim();// remove leading and trailing whitespace
                if (line.startsWith("[") && line.endsWith("]")) {
                    // If line contains [section]
                    currentMap = new HashMap();
                    // For example, "[ Db ]" is stored as "DB".
                    String section = line.substring(1, line.length() - 1);
                    root.put(section.trim().toUpperCase(), currentMap);
                    continue;
                }
                // Else, must be name=value pair
                int i = line.indexOf("=");
                // The split is at the first '=', so a value may contain '='. For example, "url =
                // a=b" gives key "URL" and value "a=b".
                if (i != -1) { // if contains '='
                    String key = line.substring(0, i);
                    String value = line.substring(i + 1);
                    // The file must start with a section header; a key line before any header
                    // throws NullPointerException here.
                    currentMap.put(key.trim().toUpperCase(), value.trim());
                }
            }
        } catch (IOException e) {
            throw new JDataRuntimeException("IOException processing INI file");
        }
    }

	/**
	 * This method sets the 'common' section that is used when you try to access
	 * a value without a section.  If no section is set then it is 'null'.
	 * The section is trimmed and uppercased.
	 */
	public void setCommon(String section)
	{
		// section must not be null.
		common = section.trim().toUpperCase();
		logger.config("[" + section + "] set to be the Common section");
	}

	/**
	 * This method sets the 'current' section that is used when you try to access
	 * a value without a section.  If no section is set then it is 'null'.
	 * The section is trimmed and uppercased.
	 */
	public void setCurrent(String section)
	{
		current = section.trim().toUpperCase();
		logger.config("[" + section + "] set to be the Current section");
	}

	/**
	 * This method takes a section and a key and will return the value of
	 * the key in the requested section.
	 * The section is qualified with any applicable suffix.
	 * The return value is:- a String, empty if not found.
	 * The routine ignores case.
	 */
	public String getValue(String section, String key) {
        // The suffix is appended after uppercasing. For example, section "db" with suffix "TEST"
        // looks up "DBTEST".
        section = section.trim().toUpperCase() + suffix;
		key = key.trim().toUpperCase();
		// A missing section or key returns "", never null.
		HashMap h = (HashMap) root.get(section);
		if (h == null) {
			logger.warning("Section NOT found retrieving '" + key + "' from section [" + section + "]");
			return "";
		}
		String val = (String) h.get(key);
		if (val == null) val = "";
		return val;
	}

	/**
	 * This method takes a key and will return the value of
	 * the key in the current section.
	 * If no section was set, OR no value found then the COMMON section (if set) is checked.
	 * The return value is:- a String, empty if not found.
	 * The routine ignores case.
	 */
	public String getValue(String key) {
		key = key.trim().toUpperCase();
		String val = null;
		// If there is a current section then get the key
		if (current != null) {
			// current is stored without the suffix; the two-argument getValue appends it here.
			val = getValue(current, key);
		} else {
			logger.warning("No CURRENT section set while retrieving '" + key + "'");
		}
		// If no key value found then check common (if set)
		if ((val == null || val.equals("")) && common != null) {
			val = getValue(common, key);
		}
		if (val == null) val = "";
		return val;
	}

	public Set listSections() {
		return root.keySet();
	}

 	/**
	 * This method creates the Configuration.
	 * The mainclass is ignored; the file is handled as in create(file).
	 */
	public static void create(String file, Class mainclass)
	{
		logger.warning("Should use Configuration.create(filename) not create(file, mainclass)!");
		create(file);
	}

	/**
	 * This method creates the Configuration
	 * The filename passed is appended to the system default directory.
	 * If the file is not found there, the root of the classpath is searched.
	 */
	public static void create(String file) {
		// Only the first create by file name takes effect; later calls are logged and ignored.
		if (theConfig == null) {
			theConfig = new Configuration(file);
		} else {
			logger.warning("Call to Configuration.create() ignored .. already have a config file");
		}
	}

    public static void create(InputStream stream) {
        // Unlike create(file), this always replaces any existing configuration.
        theConfig = new Configuration(stream);    
    }

	/**
	 * This routine gets the current Configuration, it cannot be created but
	 * must have been created on a previous call.
	 */
	public static Configuration retrieve() {
		if( theConfig == null ) {
			throw new JDataRuntimeException("Configuration has not been specified ( use create() )");
		}
		return theConfig;
	}

    public static String get(String name) {
        // Unlike retrieve(), this gives "" if no configuration has been created.
        return theConfig == null ? "" : theConfig.getValue(name);
    }

    /**
     * This is a shortcut to find out if a section exists within the INI style file
     **/
    public boolean isSection(String section) {
        // The lookup is exact, so callers must pass a trimmed, uppercased name. No suffix is
        // applied.
        return (root.get(section) != null);
    }

    public Vector getSections() {
    	Vector result = new Vector();
    	Iterator iter = root.keySet().iterator();
    	while (iter.hasNext()) 
    	{
    		result.add((String)iter.next());
    	}
    	return result;
    }

    public Vector getSections(boolean filterCommon) {
    	Vector result = new Vector();
    	Iterator iter = root.keySet().iterator();
    	while (iter.hasNext()) 
    	{
    		String currentSection = (String)iter.next();
    		if (!filterCommon || !currentSection.equals(common))
    		{
    			result.add(currentSection);
    		}
    	}
    	return result;
    }
    
    public static String getSuffix()
    {
    	return suffix;
    }
    
    public static void setSuffix(String suffix)
    {
    	// A null suffix is treated as empty.
    	if (suffix == null) suffix = "";
		logger.config("Set configuration suffix to " + suffix);
		// The suffix is static, so it is shared by every instance. It affects only getValue
		// lookups.
		Configuration.suffix = suffix.trim().toUpperCase();
    }
    
    public String getCurrentSectionToString()
    {
    	return getSectionToString(current);
    }

    public String getCommonSectionToString()
    {
    	// This uses the section literally named COMMON, whatever setCommon was given.
    	return getSectionToString("COMMON");
    }
    
    private String getSectionToString(String section)
    {
    	StringBuffer content = new StringBuffer("\n[" + section + "]");
   		HashMap items = (HashMap)root.get(section);
    	// An unknown section, including a null current section, yields "" rather than a header
    	// with no entries.
    	if (items == null) return "";
		Iterator it = items.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry item = (Map.Entry)it.next();
			content.append("\n" + item.getKey() + "=" + item.getValue());
		}
		return content.toString();
    }
}
