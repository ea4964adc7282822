package ie.galrirel.common;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;

import ie.galrirel.JData.JDataNotFoundException;
import ie.galrirel.JData.JDataRuntimeException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 *  dcsFTP is a convenient wrapper around the FTPClient class
 */

public class dcsFTP {

	FTPClient ftp = null;
	String host = "";
	String username = "";
	String password = "";
	String remoteLocation = "";
	String localLocation = "";
	JDataRuntimeException getFailure = null;
	
    /**
     *  Constructor
     */  
	public dcsFTP() {
	}

    /**
     *  Constructor - See private LoadArchivePaths() for details on
     *                 requiring format for ini file.
     *
     *  @param  iniFilePath  The path of the ini file containing all
     *                        the below information.
     */
	public dcsFTP(String iniFilePath) {
		LoadArchivePaths(iniFilePath);
	}
	
    /**
     *  Sets up the connection to the remote host.
     */
	public void connect() {
		try {
			// The port is fixed at 21. Passive mode and binary type are set only after login
			// succeeds.
			ftp = new FTPClient(host, 21);
			ftp.login(username, password);
            ftp.setConnectMode(FTPConnectMode.PASV);
            ftp.setType(FTPTransferType.BINARY);			
		} catch (Exception e) {
			throw new JDataRuntimeException("Error connecting to FTP Service", e);
		}
	}
	
    /**
     *  Quit the current ftp session
     */
	public void quit() {
		try {
        	// Does nothing if connect() was never called. The client field is not cleared
        	// afterwards.
        	if (ftp != null )
            	ftp.quit();
		} catch (Exception e) {
			throw new JDataRuntimeException("Error on disconnect", e);
		}
	}

	/**
	 *  This method loads the connection settings from the properties file found
	 *   in the parameter. It is <u>vital</u> that the properties file is in the correct
	 *	format. Below are the 3 lines that are read, in any order.
     *
     *<p><pre><code>
	 *	Hostname:  			ftp.example
	 *	Username:			ftpuser
	 *	Password:			password
	 *</code></pre>
	 */
	private void LoadArchivePaths(String iniFilePath) {
		IniFileLoad lobj_inifile = new IniFileLoad(iniFilePath);
		HashMap iniContent = lobj_inifile.GenericIniFile();

		// Keys include the trailing colon. If a key is missing, get() returns null and toString()
		// throws NullPointerException.
		setHost(iniContent.get("Hostname:").toString());
		setUsername(iniContent.get("Username:").toString());
		setPassword(iniContent.get("Password:").toString());
	}
	
    /**
     *  <p>GetFiles takes a parameter FileType which as below will determine
     *     how the FTP search is done</p>
     *
     *<ul><li>"CSV"       == Plain Old CSV File</li>
     *<li>"*.CSV"      == All CSV Files</li>
     *<li>"TEST.CSV"   == Specific CSV File</li>
     *<li>"TEST.*"     == All Files that Start with TEST</li></ul>
     *
     *@param  filetype  The filenames that you wish to match on during the get.
     */
	public void getFiles(String filetype){
		
		if (filetype == null )
            throw new RuntimeException("FileType can't be null when FTP-ing");
		if (filetype.trim().length() == 0 )
            throw new RuntimeException("FileType can't be empty when FTP-ing");

		try {
            System.out.println("Changing directory to [" + remoteLocation + "]");
            ftp.chdir(remoteLocation);
        } catch (Exception e) {
            throw new JDataNotFoundException("Cannot change to directory [" + remoteLocation + "]", e);
        }

		getFailure = null;
		try {
			String leftChars;
			// A one-character filetype makes this substring throw, and the catch at the end of the
			// method reports that.
			leftChars = filetype.substring(0, 2);

			if (leftChars.equals("*.")) { //1. LIKE FILES (We have a wildcard before the extension
				// For "*.CSV", loc is 1 and extension is ".CSV" (length 4). "DATA.CSV" ends in
				// those 4 characters and is fetched. The comparison is case-sensitive.
				int loc = filetype.indexOf(".");
				String extension = filetype.substring(loc, filetype
						.length());
				int extenionLen = extension.length();

				//GET ALL FILES TO THAT LOCATION THAT HAVE SAME FILE TYPE
				String[] files = ftp.dir();
				for (int i = 0; i < files.length; i++) { //Match the extension and GET the file
					// "*.*" fetches every entry that dir() returns.
					if(extension.equals(".*")) { //6. * EXTENSION (SEARCH ALL)
						ftpFile(ftp, localLocation, files[i]);
					} else if (files[i].length() >= extenionLen) {
						int remoteExtLen = files[i].length();
						String remoteExt = files[i].substring(remoteExtLen - extenionLen, remoteExtLen);
						if (remoteExt.equals(extension)) {
							ftpFile(ftp, localLocation, files[i]);
						}
					}
				}
			} else {
				// Splits at the first dot. "TEST.CSV" gives preName "TEST" and extension ".CSV".
				int loc = filetype.indexOf("."); 
				if (loc == -1) { //3. NO EXTENSION
					ftpFile(ftp, localLocation, filetype);
				} else { //GET SEARCHING
					String preName = filetype.substring(0, loc);
					String extension = filetype.substring(loc,filetype.length());
					if(extension.equals(".*")) { //5. * EXTENSION (PRENAME)
						String[] files = ftp.dir();
						String remotePreName = null;
						for (int i = 0; i < files.length; i++) { //Match the name and GET the file
							// A remote name with no dot that equals preName is fetched too.
							if(files[i].equals(preName)) {
								ftpFile(ftp, localLocation, files[i]);
							} else {
								int remoteDot = files[i].indexOf(".");
								if(remoteDot >= 0) {
									// The remote prefix runs up to its first dot, so "TEST.A.CSV"
									// gives "TEST" and matches "TEST.*".
									remotePreName = files[i].substring(0,remoteDot);
								} else {
									// An empty prefix never equals preName, because preName came
									// from a filetype whose dot was not at index 0.
									remotePreName = "";
								}
								if(preName.equals(remotePreName)) {
									ftpFile(ftp, localLocation, files[i]);
								}
							}
						}
					} else { //2. NORMAL NAME
						ftpFile(ftp, localLocation, filetype);
					}
				}
			}
			if (getFailure != null) throw getFailure;
		} catch (Exception e) {
			// Any failure here, including the first file that ftpFile could not fetch once the
			// others have been fetched, reaches the caller.
			throw new JDataRuntimeException("Error getting files [" + filetype + "]", e);
		}
	}

    /**
     *  This method will get a copy of the file from the remote host using the
     *  connection settings provided in the contructor or by the specific
     *  setMethods()
     *
     *  @param  filenm      The file name on the remote host that you wish to get.
     *  @param  returnFileName The name that you wish to give the file returned.
     */
	public void getFiles(String filenm, String returnFileName){
		
		// Like the wildcard form, this form changes to remoteLocation first, and a failure there
		// becomes JDataNotFoundException.
		if (filenm == null )
            throw new RuntimeException("FileType can't be null when FTP-ing");
		if (filenm.trim().length() == 0 )
            throw new RuntimeException("FileType can't be empty when FTP-ing");
	
		try {
            System.out.println("Changing directory to [" + remoteLocation + "]");
            ftp.chdir(remoteLocation);
        } catch (Exception e) {
            throw new JDataNotFoundException("Cannot change to directory [" + remoteLocation + "]", e);
        }
			
		try {
			String localFile = getFullFilePath(localLocation, returnFileName);
			System.out.println("getFiles : " + localFile);
			ftp.get(localFile, filenm);
			System.out.println("getFile finsihed : " + localFile);
		} catch (FTPException e) {
			throw new JDataNotFoundException("Cannot find file", e);
		} catch(Exception e) {
			throw new RuntimeException("Error getting file [" + filenm + "][" + returnFileName + "]", e);
		}
	
	}

    /**
     *  This method will send a file to the remote host
     *
     *  @param  fileName    The file name on the local host that you wish to send.
     */
	public void putFile(String fileName) {
        
		// The remote name is the same string as the local file name. Transfer failures reach the
		// caller.
		String localFile = getFullFilePath(localLocation, fileName);
		
		try {
			System.out.println("Changing directory to [" + remoteLocation + "]");
			ftp.chdir(remoteLocation);
		} catch (Exception e) {
			throw new JDataNotFoundException("Cannot change to directory [" + remoteLocation + "]", e);
		}
		try {
			ftp.put(localFile, fileName);
		} catch (Exception e) {
			throw new JDataRuntimeException("Error Putting File [" + fileName + "]", e);
		}
	}

    /**
     *  Private method used to match the wildcard searches and perform the subsequent ftps.
     */
	private void ftpFile(FTPClient ftp, String localDir, String fileName) {

        // Names come from the server listing. The resolved local path must stay under localDir,
        // otherwise the file is not fetched. The first failed file is kept for getFiles to report.
        String localFile = getFullFilePath(localDir, fileName);

        try {
            if (!isInsideDirectory(localDir, localFile))
                throw new IOException("File name resolves outside the local directory");
            ftp.get(localFile, fileName);
        } catch (Exception e) {
            System.out.println("Error Getting File [" + fileName + "]    " + e.getMessage());
            if (getFailure == null) getFailure = new JDataRuntimeException("Error Getting File [" + fileName + "]", e);
        }
    }

    /**
     *  Private method used to check that a local file path lies within the given directory.
     */
    private boolean isInsideDirectory(String dir, String path) throws IOException {
        // A null or blank dir means the working directory, which matches getFullFilePath returning
        // the bare file name.
        String base = new File((dir == null || dir.trim().length() == 0) ? "." : dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // The trailing separator stops "c:\ftp2\x" from passing as inside "c:\ftp". The base
        // becomes "c:\ftp\".
        if (!base.endsWith(File.separator))
            base = base + File.separator;
        return target.startsWith(base);
    }
    /**
     *  Private method used to concatenate the filePath and fileName in a safe
     *	manner. This method will ensure that a / separates the path and the name.
     *
     *  @param  filepath    The path to concatenate to
     *  @param  filename    The filename to concatenate to
     *  @return String containing a valid filepath
     */
	private String getFullFilePath(String filepath, String filename) {

	    if (filepath == null )
                return filename;

	    if (filepath.trim().length() == 0 )
                return filename;

	    // "c:/ftp" + "a.txt" gives "c:/ftp/a.txt", and "c:/ftp/" adds no second slash. Only "/" is
	    // checked as a trailing separator.
	    String lastChar = filepath.substring(filepath.length()-1);

	    if (lastChar.equals("/"))
                return filepath + filename;
	    else
                return filepath + "/" + filename;
	}


    /**
     *  FTP host setter method
     *
     *  @param  iHost  The FTP host
     */
    public void setHost(String iHost) {
        this.host = iHost;
    }


    /**
     *  FTP username setter method
     *
     *  @param  iUsername  The FTP username
     */
    public void setUsername(String iUsername) {
        this.username = iUsername;
    }


    /**
     *  FTP password setter method
     *
     *  @param  iPassword  The FTP password
     */
    public void setPassword(String iPassword) {
        this.password = iPassword;
    }

    /**
     *  FTP remote location setter method
     *
     *  @param  iLocation  The FTP remote location (Incl Path)
     */
    public void setRemoteLocation(String iLocation) {
        this.remoteLocation = iLocation;
    }

    /**
     *  FTP local location setter method
     *
     *  @param  iLocation  The FTP local location (Incl Path)
     */
    public void setLocalLocation(String iLocation) {
        this.localLocation = iLocation;
    }

    public static void main(String [] args) {
        dcsFTP myFtp = new dcsFTP();
        myFtp.setHost("192.168.1.14");
        myFtp.setUsername("root");
        myFtp.setPassword("<password>");
        myFtp.setRemoteLocation("/u/nsb/02/in/data");
        myFtp.setLocalLocation("c:/ftp");
        myFtp.getFiles("example.txt");

        myFtp = null;
    }
}
