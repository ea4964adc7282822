/*
 * Turns classpath resource paths into ImageIcon objects and keeps each one in a static map keyed
 * by the path string, so repeated requests for the same path return the same instance. getIcon
 * checks the map, which is created on first use; on a miss it resolves the path through the class
 * loader that loaded IconFactory and stores the new icon. The String constants are the paths
 * callers pass to getIcon.
 */
package ie.galrirel.common;

import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

public abstract class IconFactory {

	static Class iconFactoryClass;
	
	/**
	 * Runs during class initialisation, when iconFactoryClass is still null, so classForName is
	 * always called here and its result is cached in that field.
	 */
	private static ClassLoader cl = (iconFactoryClass == null ? (iconFactoryClass = classForName("ie.galrirel.common.IconFactory")) : iconFactoryClass).getClassLoader();
	
	private static HashMap map;
	
	private static IconFactory instance;

	
	public static final String DELETE_16x16 = "ie/galrirel/icons/16x16/shadow/delete2.png";
	
	public static final String FIND_16x16 = "ie/galrirel/icons/16x16/plain/find.png";
	public static final String STOP_16x16 = "ie/galrirel/icons/16x16/shadow/stop.png";
	public static final String SAVE_AS_16x16 = "ie/galrirel/icons/16x16/shadow/save_as.png";
	
	public static final String VIEW_16x16 = "ie/galrirel/icons/16x16/shadow/view.png";
	public static final String CHECK_16x16 = "ie/galrirel/icons/16x16/shadow/check2.png";
	public static final String GEARS_RUN_16x16 = "ie/galrirel/icons/16x16/shadow/gears_run.png";
	public static final String MONEY_16x16 = "ie/galrirel/icons/16x16/shadow/money.png";
	
	public static final String WARNING_16x16 = "ie/galrirel/icons/16x16/plain/warning.png";
	public static final String INFO_16x16 = "ie/galrirel/icons/16x16/plain/information.png";
	public static final String ERROR_16x16 = "ie/galrirel/icons/16x16/plain/error.png";

	public static final String HISTORY_16x16 = "ie/galrirel/icons/16x16/shadow/history2.png";

	/**
	 * Has the same path as DELETE_16x16, so both names return the same cached icon.
	 */
	public static final String CANCEL_16x16 = DELETE_16x16;
	public static final String SCEX_48x48 = "ie/galrirel/icons/48x48/shadow/server_client_exchange.png";

	public static final String TABLET_48x48 = "ie/galrirel/icons/48x48/shadow/graphics-tablet.png";

	public static final String PAPERCLIP_16x16 = "ie/galrirel/icons/16x16/shadow/paperclip.png";

	
	public static ImageIcon getIcon(String iconPath){
		
		ImageIcon result = (ImageIcon)getMap().get(iconPath);
		
		if (result == null) {
			URL resource = cl.getResource(iconPath);
			
			result = new ImageIcon (resource);
			
			// The key is the exact path string, so two different strings that name the same file
			// are cached as separate icons.
			getMap().put(iconPath, result);
		}
		
		return result;
	}
	
	
	
	private static HashMap getMap(){
		if (map == null) {
			map = new HashMap();
		}
		
		return map;
	}
	

	
	/*
	 *  Looks up a class by name for the cached class field
	 */
	static Class classForName(String className)
	{
		// The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError,
		// with the original exception kept as its cause.
		try {
			return Class.forName(className); } catch (ClassNotFoundException ex) 
		{
			throw (NoClassDefFoundError)(
				new NoClassDefFoundError().initCause(ex));
		}
	}
}
