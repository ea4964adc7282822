package ie.galrirel.common;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This class contains DCS specific Java Properties.
 *
 */
public class DCSProperties
{
	protected static Properties configData;

	/*
	 *  Static block to initialise the configuration
	 *  framework
	 */
	static
	{
		// The file is named by system property PROP_FILENAME, else the default path. If loading
		// fails, configData stays empty and lookups return null or the given default.
		String filename = "";
		try
		{
			configData = new Properties();
			
			filename = System.getProperty("PROP_FILENAME", "C:/dcs-java/Props_DB1.txt");
			configData.load(new FileInputStream(filename));
		}
		catch (IOException e)
		{
			System.out.println(
				"Failed to load db_props file <"
				+ filename + ">");
		}
	}

	public static void updateProperties(String propValue){
	
		try
		{
			// The old properties are replaced before loading, so a failed load leaves them empty
			// and the connection is not broken.
			configData = new Properties();
			System.setProperty("PROP_FILENAME", propValue);
			String filename = propValue;
			configData.load(new FileInputStream(filename));
			
			// break connection
			ConnectDB.breakConnection();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * Returns the value of the specified property as a String
	 *
	 * @param propName the name of the property to be returned
	 * @return the value of the property
	 */
	public static String getStringProperty(String propName)
	{
		return configData.getProperty(propName);
	}
	
	/**
	 * Returns the value of the specified property as a String
	 *
	 * @param propName the name of the property to be returned
	 * @return the value of the property
	 */
	public static String getStringProperty(String propName, String defaultValue)
	{
		return configData.getProperty(propName, defaultValue);
	}	

	public static int getIntProperty(String propName)
	{
		String prop = configData.getProperty(propName);
		// -1 both for a missing and for a non-numeric value.
		if (prop == null)
			return -1;

		try
		{
			return Integer.parseInt(prop);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}
	
	/**
	 * Returns the value of the specified property as an int
	 *
	 * @param propName the name of the property to be returned
	 * @param defaultValue default value to be used if the prop does not exist
	 * @return the value of the property
	 */
	public static int getIntProperty(String propName, int defaultValue)
	{
		String prop = configData.getProperty(propName);
		if (prop == null)
			return defaultValue;

		try
		{
			return Integer.parseInt(prop);
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}
	
	public static void setProperty(String propName,String propValue){
		
		// Put before writing, so the value is kept in memory even when saving fails.
		configData.put(propName, propValue);
		
		try
		{
			// Always writes to this fixed path, whatever PROP_FILENAME names.
			FileOutputStream saveFile=new FileOutputStream("C:/dcs-java/Props_DB1.txt");
			configData.store(saveFile, "Properties File");
		}
		catch (FileNotFoundException fnf)
		  {
			System.out.println("File Not Found");
		  }
		 catch (IOException ioex)
		   {
			System.out.println("IO Exception");
		   }
	}
}
