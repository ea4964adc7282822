package ie.galrirel.common;

import com.incors.plaf.alloy.AlloyLookAndFeel;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.SwingErrorHandler;
import ie.galrirel.common.task.DlgProgressMonitor_1;
import ie.galrirel.common.task.IMonitorableTask;
import ie.galrirel.common.task.ITaskRunContext;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * DcsFormMain:<p>
 * Extends: JFrame<p>
 * Description:<p>
 * This is the base class for a jframe application using JData objects.<p>
 * The subclass must call "setupPage" as the last line of the constructor, defining the database alias
 * and the logging output file.<p>
 */
public class DcsFormMain extends JFrame implements ITaskRunContext
{
	/** The background wallpaper. */
	private JLabel myWallpaper;

	/** The image used as wallpaper to the application. */
	private ImageIcon myIcon;

	/** Indicates if database connection should be made. */
	private boolean databaseConnect = true;

	/** The version of this application. */
	public static String myVersion = "X.X";

	/** The release date for this application. */
	public static String myReleaseDate = "XX/XX/XX";

	/** The progress dialog to be shown when executing tasks. */
	private DlgProgressMonitor_1 dlg;

	private GlassPane glassPane;
	/**
	 * When set, setupPage loads this configuration file instead of config.ini, so it must be set
	 * before setupPage runs.
	 */
	private String overrideConfigName = null;

	/**
	 * Creates the frame together with the progress monitor dialog.
	 */
	public DcsFormMain()
	{
		setupDirectories();
		setupConstructor();
		// Made modal so that setVisible(true) in run blocks until the task's thread hides the
		// dialog.
		dlg = new DlgProgressMonitor_1(this, false);
		dlg.setModal(true);
	}

	/**
	 * Indicate that a connection to the database is required.
	 * 
	 * @param connect
	 *            Indicates if connect to database
	 */
	public void setConnectToDatabase(boolean connect)
	{
		databaseConnect = connect;
	}

	/**
	 * Return indicates returns if a database connection is to be established.
	 * 
	 * @return Value of the database connection flag.
	 */
	public boolean getConnectToDatabase()
	{
		return databaseConnect;
	}

	/**
	 * Constructor which allows the user to specify the size of the frame.
	 * 
	 * @param width
	 *            The width of the Frame
	 * @param height
	 *            The height of the Frame
	 */
	public DcsFormMain(int width, int height)
	{
		setupDirectories();
		setupConstructor();
		setSize(width, height);
		dlg = new DlgProgressMonitor_1(this, false);
		dlg.setModal(true);
	}

	/**
	 * Called from the constructors in this class
	 */
	private void setupConstructor()
	{
		try
		{
			SwingErrorHandler.registerHandler();
			
			this.getContentPane().setLayout( new GridBagLayout());
			this.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
		}
		catch (Throwable t)
		{
			Helper.errorMessageLogged(this, t, "Error setting up page.");
			System.exit(0);
		}
	}

	// ///////////////////////////////////////////
	// ITaskRunContext
	// ///////////////////////////////////////////
	public synchronized void run(final IMonitorableTask task, boolean cancelable) throws InvocationTargetException
	{
		// The dialog persists, will need to reset most of the information
		// in this
		// set of data.
		dlg.reset();
		dlg.setCancelable(cancelable);
		dlg.setLocationRelativeTo(this);
		// One-element arrays let the anonymous thread hand back its failure and the dialog state,
		// since captured locals must be final.
		final Throwable[] throwable = new Throwable[1];
		final Boolean[] dlgVisible = new Boolean[1];
		dlgVisible[0] = Boolean.FALSE;

		// The task runs off the event thread. It first polls every 10 ms until the modal dialog is
		// showing; if the task finished before that, the hide would come before the show and the
		// dialog would never close.
		Thread t = new Thread()
		{
			public void run()
			{
				// wait until the modal dialog is showing before running the task
				while (!dlgVisible[0].booleanValue())
				{
					try
					{
						SwingUtilities.invokeAndWait(new Runnable()
						{
							public void run()
							{
								// Visibility is read on the event thread, which the modal dialog
								// keeps serving while it is shown.
								dlgVisible[0] = new Boolean(dlg.isVisible());
							}
						});
						Thread.sleep(10);
					}
					catch (Throwable t)
					{
					}
				}
				try
				{
					task.run(dlg);
					
				}
				catch (final Throwable t)
				{
					throwable[0] = t;
				}
				// Hidden whether the task succeeded or failed, which releases the blocked
				// setVisible(true) below.
				setDlgVisibility(false);
			}
		};
		t.start();
		// Blocks here until the worker hides the dialog, so the check below sees the finished
		// task.
		dlg.setVisible(true);
		if (throwable[0] != null)
		{
			throw new InvocationTargetException(throwable[0], throwable[0].getMessage());
		}
	}

	private void setDlgVisibility(final boolean v)
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					dlg.setVisible(v);
				}
			});
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Sets the background wallpaper of the frame.
	 * 
	 * @param fileName
	 *            The name of the image to be used
	 */
	protected void setWallpaper(String fileName)
	{
		myIcon = null;
		myIcon = new ImageIcon(fileName);
		// createWallpaper must have been called first, because it creates the label.
		myWallpaper.setIcon(myIcon);
	}

	/**
	 * Sets the background wallpaper of the desktop pane.
	 * 
	 * @param fileName
	 *            The name of the image to b used
	 */
	protected void createWallpaper(String fileName, JDesktopPane desktop)
	{
		myIcon = new ImageIcon(fileName);
		myWallpaper = new JLabel(myIcon);
		myWallpaper.setBounds(0, 0, myIcon.getIconWidth(), myIcon.getIconHeight());
		// The lowest possible layer keeps the wallpaper behind everything else on the desktop.
		desktop.add(myWallpaper, new Integer(Integer.MIN_VALUE));
	}

	/**
	 * Sets up JData to allow database access through the use of JData objects.
	 * Sets up the size and location of the frame.
	 * 
	 * @param connection
	 *            The local alias to the database connection
	 * @param logFile The filename for the file to which logging information will
	 *            be flushed.
	 */
	public void setupPage(String connection, String logFile)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = screenSize.width;
		int height = screenSize.height;

		// Caps the size at 1200x950 and leaves a 40 pixel margin: a 1920x1080 screen gives a
		// 1160x910 frame, and a 1024x768 screen gives 984x728.
		if (width > 1200)
		{
			width = 1200;
		}
		if (height > 950)
		{
			height = 950;
		}

		setupPage(connection, logFile, width - 40, height - 40);
	}

	
	protected void setOverrideConfigFileName(String value)
	{
		overrideConfigName = value;
	}
	/**
	 * Sets up JData to allow database access through the use of JData objects.
	 * Sets up the size and location of the frame.
	 * 
	 * @param connection
	 *            The DSN name for the connection to use
	 * @param width
	 *            The width of the frame the user requires
	 * @param height
	 *            The height of the frame the user requires
	 * @param logFile The filename for the file to which logging information will
	 *            be flushed.
	 */
	protected void setupPage(String connection, String logFile, int width, int height)
	{
		try
		{
			// Set enter as pressed for focus buttons
			InputMap im = (InputMap)UIManager.get("Button.focusInputMap");
			// Makes Enter press and release a focused button, as Space does. This edits the
			// current look and feel's shared map, so setupAlloy has to run before it.
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "pressed");
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), "released");
			
			// Set early because dialogs such as DlgCancel use the master frame as their owner.
			Helper.setMasterFrame(this);

			// Now set up the logging, which will output information to the log file
			// passed as a parameter
			Helper.setupLogging(logFile);
			Logger.getLogger("JData").config("Log File set up");

			// then set up the JData connection
			if (databaseConnect == true)
			{
				// Skipped entirely when setConnectToDatabase(false) was called before setupPage.
				if (this.overrideConfigName != null)
				{
					Configuration.create(this.overrideConfigName);
				}
				else
				{
					Configuration.create("config.ini");
				}
				DBConnection.newConnection(connection);
				Configuration.retrieve().setCurrent(connection);
			}

			// Finally define the location of where the frame will be shown.
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Offsets come from the requested size, before the cap below, so a capped frame is
			// placed as if it kept its requested size.
			int insetw = (screenSize.width - width) / 2;
			int inseth = (screenSize.height - height) / 2;
			if (width > 1200)
			{
				width = 1200;
			}
			if (height > 950)
			{
				height = 950;
			}
			
			setLocation(insetw, inseth);
			setSize(width, height);
		}
		catch (Throwable t)
		{
			Helper.errorMessageLogged(this, t, "Error setting up page.");
			System.exit(0);
		}
	}

	/**
	 * Sets up AlloyLookAndFeel as the look and feel for the Display.
	 */
	public static AlloyLookAndFeel setupAlloy()
	{
		// set up Alloy.
		AlloyLookAndFeel alloyLnF = null;
		try
		{
			// Decoration applies only to frames and dialogs created afterwards, so this must run
			// before the main frame is built.
			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);

			AlloyLookAndFeel.setProperty("alloy.licenseCode", "YOUR_ALLOY_LICENSE_CODE");

			alloyLnF = new AlloyLookAndFeel();
			UIManager.setLookAndFeel(alloyLnF);
			
			ColorUIResource disabled = new ColorUIResource(Helper.COLOR_DISABLE);
			UIManager.getDefaults().putDefaults(new Object[] { 
				"TextField.inactiveBackground", disabled,
				"TextField.lockedBackground", disabled,
				"FormattedTextField.inactiveBackground", disabled,
				"FormattedTextField.lockedBackground", disabled,
				"TextArea.inactiveBackground", disabled,
				"TextArea.lockedBackground", disabled
			});
		
		}
		catch (Throwable t)
		{
			Helper.errorMessageLogged(null, t, "Error setting up page.");
			System.exit(0);
		}
		return alloyLnF;
	}

	// Creates the local working directories if they do not exist.
	public static void setupDirectories()
	{
		// The parent folder comes first, with any folders above it that are missing, so that
		// the single-level mkdir of each folder after it succeeds.
		java.io.File dcs = new java.io.File("c://dcs-java//");
		if (!dcs.exists())
		{
			dcs.mkdirs();
		}
		dcs = new java.io.File("c://dcs-java//cache//");
		if (!dcs.exists())
		{
			dcs.mkdir();
		}
		dcs = new java.io.File("c://dcs-java//logs//");
		if (!dcs.exists())
		{
			dcs.mkdir();
		}
		dcs = new java.io.File("c://dcs-java//spooler//");
		if (!dcs.exists())
		{
			dcs.mkdir();
		}
		dcs = new java.io.File("c://dcs-java//EmailSpool//");
		if (!dcs.exists())
		{
			dcs.mkdir();
		}
	}

	// ---------------------------
	// version maintenance
	// for logging and about box
	// ---------------------------
	public void setVersion(String version)
	{
		// The version and release date are static, so setting them on any instance changes them
		// for the whole application.
		myVersion = version;
	}

	public String getVersion()
	{
		return myVersion;
	}

	public void setReleaseDate(String releaseDate)
	{
		myReleaseDate = releaseDate;
	}

	public String getReleaseDate()
	{
		return (myReleaseDate);
	}

	// log version details
	public void logVersionDetails(String aVersion, String aRelease)
	{
		DCSLogging.logVersionDetails(aVersion, aRelease, Logger.getLogger("JData"));
	}
}
