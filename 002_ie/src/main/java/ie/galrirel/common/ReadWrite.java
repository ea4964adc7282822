package ie.galrirel.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads values from a Windows-style ini file ([section] then key=value lines).
 */
public class ReadWrite
{
	/**
	 * Returns the value of key in section of the ini file, or the default when the file, the
	 * section or the key is missing.
	 */
	public static String getPrivateProfileString(String section, String key, String defaultValue, String iniPath)
	{
		boolean inSection = false;
		try (BufferedReader in = new BufferedReader(new FileReader(iniPath)))
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				if (line.startsWith("["))
					inSection = line.equalsIgnoreCase("[" + section + "]");
				else if (inSection && line.indexOf('=') > 0
						&& line.substring(0, line.indexOf('=')).trim().equalsIgnoreCase(key))
					return line.substring(line.indexOf('=') + 1).trim();
			}
		}
		catch (IOException e)
		{
			// A file that cannot be read gives the default.
		}
		return defaultValue;
	}
}
