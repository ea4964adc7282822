package ie.galrirel.common;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 *
 *  Error Logging Class: errLog errFile = new errLog();
 *  To use class
 */
public class errLog
{
  /**
   * Static and shared by every instance. It is set only by createFile.
   */
  private static String fileName;
  
  /**
   *	Constructor. Perform a createFile() on creation of Object
   */
  public errLog()
  {
    this.createFile();
  }
  
  /**
   * 	Creates a file using the fileName variable
   */
  public static void createFile()
  {
    try {
            // The name is fetched again on each call. createNewFile leaves an existing file alone,
            // and IO errors are ignored.
            fileName = DCSUtils.getErrFileName();
            File file = new File(fileName);
            file.createNewFile();
        } catch (IOException e) { }
        
        
    }
    
    /**
     *	Updates a file using the fileName variable
   	 *
     *	@param	as_Err	Error for th Log
     */
    public static void appendFile(String as_Err)
    {
        // Each call opens the file in append mode and writes one line. Write failures are dropped
        // without notice.
        try {
            //Create file if it does not exist
            createFile();
            
            //Create file to write to
            BufferedWriter out = new BufferedWriter(new FileWriter(fileName, true));
            
            //Write to file
            out.write(DCSUtils.getTime() + " -> " + as_Err + "\n");
            
            //Close file
            out.close();
        } catch (IOException e) { }
    }
}
