package ie.galrirel.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Utilities for handling files
 */
public class FileUtils 
{
	
	/** Utility so obj is unable to be instanciated. */
	private FileUtils()
	{}
	
	
	
    /**
     * Get a filename in the file directory, appended with the current date/time.
     * @param asFileNamePrefix The prefix for the filename.
     * @return The filname with the date/time appended.
     */
    public static String getDateTimeStampFilename(String asFileNamePrefix)
    {
        // kk counts hours 1–24, so midnight is written as 24. There are no seconds or extension.
        // The prefix "inv" gives "c:/dcs-java/spooler/inv_" plus 12 digits, and the same prefix
        // used twice within one minute yields the same name.
        SimpleDateFormat obj_Format = new SimpleDateFormat("yyyyMMddkkmm");
        Date             obj_Date = new Date();
        
        StringBuffer bufName = new StringBuffer();
        bufName.append( getFileDirectory() );
        bufName.append( asFileNamePrefix );
        bufName.append("_");
        bufName.append( obj_Format.format(obj_Date).toString() );
        
        return bufName.toString();
    }
    
    
    /**
     * The directory generated files are written to.
     * @return The location of the directory
     */
    public static String getFileDirectory()
    {
        return "c:/dcs-java/spooler/";
    }
    
    
    
}
