/*
 * Builds the example main window. A desktop pane and an Open Windows menu are handed to
 * HelperSwing, and a menu bar gets Screens items that open frames through Loader. The desktop sits
 * above a status bar in the content pane. setupPage then connects with the POSTGRES section and
 * logs to a file in the temp directory. main runs setupAlloy before any window exists, then
 * creates the window on the event dispatch thread.
 */
package ie.galrirel.example;

import ie.galrirel.JData.HelperSwing;
import ie.galrirel.common.DCSDesktopPane;
import ie.galrirel.common.DcsFormMain;
import ie.galrirel.common.Loader;
import ie.galrirel.common.StatusBar;
import ie.galrirel.common.dlgAboutJPoint;

import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * The library's example program: a DcsFormMain holding a DCSDesktopPane, whose menu opens the
 * library's screens through Loader. It connects through the [POSTGRES] section of config.ini.
 */
public class ExampleMain extends DcsFormMain
{
	public ExampleMain()
	{
		setTitle("ie.galrirel example");

		DCSDesktopPane desktop = new DCSDesktopPane();
		HelperSwing.setDesktop(desktop);
		JMenu openWindows = new JMenu("Open Windows");
		HelperSwing.setMenuOpenFrames(openWindows);

		JMenu screens = new JMenu("Screens");
		screens.add(item("Module Enquiry", e -> Loader.load(ModuleEnquiry.Frame.class)));
		screens.add(item("System Properties", e -> Loader.load(SystemPropertiesFrame.class)));
		JMenu help = new JMenu("Help");
		help.add(item("About", e -> new dlgAboutJPoint().showMe()));
		JMenuBar bar = new JMenuBar();
		bar.add(screens);
		bar.add(desktop.getWindowMenu());
		bar.add(openWindows);
		bar.add(help);
		setJMenuBar(bar);

		// Both components share column 0 and fill their cells; the desktop has weighty 1 and the
		// status bar 0, so any extra height goes to the desktop only.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		getContentPane().add(desktop, c);
		c.weighty = 0;
		getContentPane().add(new StatusBar(), c);

		// The log file is placed in java.io.tmpdir, so the example needs no writable working
		// directory.
		setupPage("POSTGRES", new File(System.getProperty("java.io.tmpdir"), "ie-example.log").getPath());
	}

	private static JMenuItem item(String text, ActionListener action)
	{
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(action);
		return item;
	}

	public static void main(String[] args)
	{
		setupAlloy();
		SwingUtilities.invokeLater(() -> new ExampleMain().setVisible(true));
	}
}
