package ie.galrirel.JData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Various helper methods to do with Files IO related items 
 */
public class HelperFiles
{
	
	private static final Logger logger = Logger.getLogger("JData");
	
	/**
	 * The path ends in a separator because cache names are built by concatenation. For example,
	 * table "orders" maps to c:\dcs-java\cache\orders.ser.
	 */
	public static final String DIR_CACHE = "c:\\dcs-java\\cache\\";

	/**
	 * Never called
	 */
	private HelperFiles()
	{
	}
	

	/**
	 * Create a new file
	 * @param file String
	 */
	public static void createFile(String file)
	{
		File newFile = new File(file);
		try
		{
			// createNewFile returns false if the file already exists. That result is ignored, so
			// an existing file is left untouched and no error is raised.
			newFile.createNewFile();
		}
		catch (IOException e)
		{
			throw new JDataRuntimeException("Error creating file ["+file+"]", e);			
		}
	}
	
	/**
	 * Check if files exists.
	 * @param file String file to check for
	 * @return boolean , returns true if file found
	 */
	public static boolean fileExists(String file)
	{
		return (new File(file)).exists();
	}

	/**
	 * Move file from one directory to another. Throws an exception if the source file
	 * can't be found, if the destination directory has a file with the same name as the
	 * source file, or if the move fails.
	 * @param aSourceFile String 
	 * @param aDestinationDir String
	 */
	public static void moveFile(String aSourceFile, String aDestinationDir)
	{		
		if(fileExists(aSourceFile) == false) throw new RuntimeException("Source File [" + aSourceFile + "] not found");

		File file = new File(aSourceFile );
		File dir = new File (aDestinationDir );
		String destinStr = "";
		// A backslash is added only when it is missing, so "c:\out" and "c:\out\" both check
		// "c:\out\name".
		if(aDestinationDir.endsWith("\\")) destinStr = aDestinationDir;
		else destinStr = aDestinationDir + "\\";

		// Move file to new directory
		if(fileExists(destinStr + file.getName()) == true) throw new RuntimeException("A file matching source filename exists in Destination Directoy.");
		// renameTo reports failure only through its return value, which is turned into an
		// exception here.
		boolean success = file.renameTo(new File(dir, file.getName()));
		if (!success)
		    // File was not successfully moved
		    throw new RuntimeException("File failed to be moved.");
	}
	
	
	public static void copyFile(String aSourceFile , String aDestinationFile)
	{
		if(aSourceFile == null) throw new RuntimeException("'Source File' can not be null ");
		if(aSourceFile.trim().length() == 0) throw new RuntimeException("'Source File' can not be empty ");
		if(aDestinationFile == null) throw new RuntimeException("'Destinateion File' can not be null ");
		if(aDestinationFile.trim().length() == 0) throw new RuntimeException("'Destinateion File' can not be empty ");
		if(fileExists(aSourceFile) == false) throw new RuntimeException("Source File [" + aSourceFile + "] not found");

		File sourcefile = new File(aSourceFile);
	
		File destinationFile = new File(aDestinationFile);

		InputStream in = null;
		OutputStream out = null;
				
		try
		{
			in = new FileInputStream(sourcefile);
			// FileOutputStream truncates an existing destination, so it is overwritten without any
			// check.
			out = new FileOutputStream(destinationFile);
		}
		
		catch (FileNotFoundException err)
		{
			throw new RuntimeException("Error with in/out file " , err);
			
		}
		
		//read/write file into another file 							
		try
		{												
			byte[] buf = new byte[1024];
			int len;
										
			// The file is copied in 1024-byte chunks until read returns -1 at end of file.
			while((len = in.read(buf)) > 0)
			{
				out.write(buf, 0, len);							
			}
										
			in.close();												
			out.close();														
		}
		
		catch(IOException err)
		{
			throw new RuntimeException("Error copying file " , err);			
		}
		
	}
	
	public static String getDirFromPathStr(String path)
	{
		// if path is null throw runtimeexception
		if(path == null) throw new RuntimeException("Can't get Directory from NULL string");
		// A blank path gives "", while null throws.
		if(path.trim().length() == 0) return "";

	   int loc = path.lastIndexOf("\\");
	   if(loc == -1) return "";
	   // The trailing backslash is kept: "c:\a\b.txt" gives "c:\a\". A path with no backslash
	   // gives "".
	   return path.substring(0,loc+1);
	}	
	public static String getFileFromPathStr(String path)
	{
		// if path is null throw runtimeexception
		if(path == null) throw new RuntimeException("Can't get File from NULL string");
		if(path.trim().length() == 0) return "";

	   int loc = path.lastIndexOf("\\");
	   if(loc == -1) return "";
	   // "c:\a\b.txt" gives "b.txt". A path ending in a backslash, or containing none, gives "".
	   return path.substring(loc+1,path.length());
	}	
	

	// Main method
	public static void main(String[] args) 
	{		
		// Running this class empties the cache directory.
		HelperFiles.deleteFilesInDirectory(DIR_CACHE);
		System.out.println("Finished");
		}
	
   
	/**
	 * Any failure, including a missing file or a stored object of another class, gives null.
	 */
	public static EntityTable getSerializedTable(String tablename)
	{
		// This uses the same file name as the column cache, so a table name maps to a single
		// .ser file whatever type was stored. The file is closed whether the load succeeds or not.
		try (FileInputStream in = new FileInputStream(DIR_CACHE + tablename+".ser");
			ObjectInputStream s = new ObjectInputStream(in))
		{
			EntityTable table = (EntityTable)s.readObject();
			System.out.println("*** LOADED ENTITY_TABLE "+tablename+" FROM A CACHE ***");
			return table;
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Failures are logged and give null.
	 */
	public static ColumnDefs getSerializedColumns(String tablename)
	{
		try
		{
			FileInputStream in = new FileInputStream(DIR_CACHE + tablename+".ser");
			ObjectInputStream s = new ObjectInputStream(in);
			ColumnDefs defs = (ColumnDefs)s.readObject();
			System.out.println("*** DEFS "+tablename+" FROM A CACHE ***");
			s.close();
			in.close();
			
			return defs;
		}
		catch(Exception e)
		{
			logger.warning("could not get object from file " + e.getMessage());
			return null;
		}
	}

	public static void serializeColumns(String tablename, ColumnDefs defs)
	{
		String file = DIR_CACHE+tablename+".ser";
		
		HelperFiles.serializeObject(file, defs);
				
		System.out.println("Successful serialize of ["+tablename+"]");
	}

	/**
	 * A null object throws. Write failures are only logged, so the caller cannot tell whether the
	 * file was written.
	 */
	public static void serializeObject(String file, Object obj)
	{
		if (obj == null)
			throw new RuntimeException("Cannot serialize a null object");
		
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			ObjectOutputStream s = new ObjectOutputStream(out);
			s.writeObject(obj);
			s.close();
			out.close();
		}
		catch(Exception e)
		{
			logger.log(Level.WARNING,"Could not serialize to " + file);
		}		
		
	}
	
	
	/**
	 * Return the content of a file in a string buffer instance
	 * @param aSourceFile The file full path to be read
	 * @return StringBuffer of the file contents passed in. 
	 */ 
	
	public static StringBuffer getFileContent(String aSourceFile)
	{
		
	if(aSourceFile == null) throw new RuntimeException("'Source File' can not be null ");
	if(aSourceFile.trim().length() == 0) throw new RuntimeException("'Source File' can not be empty ");
	
	File sourcefile = new File(aSourceFile);
	
	InputStream in = null;

		
	try
	{
		in = new FileInputStream(sourcefile);
	}
	
	catch (FileNotFoundException err)
	{
		// A missing or unreadable file is reported as a RuntimeException wrapping
		// FileNotFoundException.
		throw new RuntimeException("Error with source file " , err);
	}
	return getFileContent(in);
	}
	
	/**
 	* Return the content of a stream in a string buffer instance, each line trimmed.
 	* The stream is read to its end and closed.
 	* @param in InputStream to be read
 	* @return StringBuffer of the contents passed in 
	*/		
	public static StringBuffer getFileContent(InputStream in)
	{
	StringBuffer content = new StringBuffer();
	
	try (BufferedReader buffRead = new BufferedReader(new InputStreamReader(in)))
	{
	//read in file into a string buffer
		   String line;
		   while ((line = buffRead.readLine()) != null)
		   {
		   // Each line is trimmed and ended with "\n" whatever its original line ending, so
		   // indentation is lost and non-empty output always ends in a newline.
		   content.append(line.trim() + "\n");
											 
		   }
		   
	}
	catch(IOException err)
	{
		throw new RuntimeException("Error copying file " , err);
	}
											 
	return content;
	}

	// PRE - sourceDirectory - A valid string ending in a path separator
	// POST - The entries contained in this directory are deleted;
	// sub-directories are not recursed into.
	public static void deleteFilesInDirectory(String sourceDirectory)
	{	
		String filesInDir[];
		
		if(sourceDirectory == null) throw new RuntimeException("'Source Directory Name' can not be null ");
		// Blank names are rejected as well as null.
		if(sourceDirectory.trim().length()== 0) throw new RuntimeException("'Source Directory Name' can not be null ");
			
		File clearDir = new File(sourceDirectory);
		// The path must name an existing directory, because list() returns null otherwise.
		filesInDir = clearDir.list();
		
		for (int i = 0; i<filesInDir.length;i++)
		{

		 // Names are appended directly to the given path, which is why it must end in a separator:
		 // "c:\tmp\" + "a.txt". Results of delete are ignored.
		 File tmpfile = new File(sourceDirectory + filesInDir[i]);
		 tmpfile.delete();
														
		}									
	}
	
	/**
	 * @param file File
	 * @param contents String
	 */
	public final static void writeFile(File file, String contents)
	{
		// Blank contents only trigger a warning; the write still goes ahead.
		if (contents == null || contents.length() ==0)
		{
			logger.warning("Blank contents sent to writeFile ["+file.getAbsolutePath()+"]");
		}

		try
		{
			// FileWriter replaces any existing content and uses the default encoding. I/O errors
			// are only logged.
			OutputStreamWriter writer = new FileWriter(file);
			writer.write(contents);
			writer.close();
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "Error writing to output file", e);
		}
	}
	
	public final static void writeFile(String file, String contents)
	{
		File f = new File(file);
		writeFile(f, contents);
	}

}
