/*
 * Reads a whole file and splits it on whitespace into alternating key and value tokens held in a
 * map. The connection-string methods look up keys that include a trailing colon, such as
 * "Hostname:".
 */
package ie.galrirel.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.StringTokenizer;

public class IniFileLoad {
	private HashMap inifile = new HashMap();
	public IniFileLoad(String Filepath) {
	try{
		String content= new String(Files.readAllBytes(Paths.get(Filepath)));
		content=content.trim();
		StringTokenizer st = new StringTokenizer(content);
		while (st.hasMoreTokens()) {
			String key = st.nextToken();
			// If the file has an odd number of tokens, this call throws NoSuchElementException.
			String value = st.nextToken();
			inifile.put(key,value);	
		}
	} catch (IOException ioException) {
		// After a read failure the map stays empty, so every lookup returns null and the
		// connection strings contain "null".
		System.err.println(ioException);
		
	}
	}	

	public String ConnectIniFile(){
		return "jdbc:informix-sqli://"+ inifile.get("Hostname:") + "/" + inifile.get("Database:")
		+ ":informixserver=" + inifile.get("Informixserver:") + ";user=" + inifile.get("User:") 
		+";password=" + inifile.get("Password:");}
	public String ConnectSQLIniFile(){
		return "jdbc:jtds:sqlserver://"+ inifile.get("Hostname:") +"/"+inifile.get("Database:")+";USER="+ inifile.get("User:") +";PASSWORD="+ inifile.get("Password:") ;}
	public HashMap GenericIniFile(){
		return inifile ;
	}
	public Object getObject(Object aobjKey) {
		return inifile.get(aobjKey);
	}
}
