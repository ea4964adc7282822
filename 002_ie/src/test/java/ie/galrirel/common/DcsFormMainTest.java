/*
 * Checks DcsFormMain in several ways. setupAlloy installs the Alloy look and feel. setupPage
 * connects to the database, registers the frame and log file with Helper, and centres the frame.
 * The about dialog shows the version and closes on Escape. run hands the progress dialog to a task
 * and passes its failure back. Frame work runs on the event thread through Gui.call and edt. The
 * default uncaught-exception handler is saved when the test is created and restored after each
 * test.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.*;
import static org.junit.Assert.*;

import com.incors.plaf.alloy.AlloyLookAndFeel;

import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.TestDB;
import ie.galrirel.common.task.DlgProgressMonitor_1;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

/** The main frame a program subclasses, and the look and feel it sets up. */
public class DcsFormMainTest
{
	/**
	 * Captured when the test instance is created, before any frame replaces it.
	 */
	private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

	/**
	 * Subclass whose constructor calls setupPage with the POSTGRES connection name and a log path.
	 */
	static class Main extends DcsFormMain
	{
		Main(String log)
		{
			super();
			setupPage("POSTGRES", log);
		}
	}

	@After
	public void restoreHandler()
	{
		// DcsFormMain registers the error dialog as the default handler
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	@Test
	public void setupAlloyInstallsTheLookAndFeel() throws Exception
	{
		AlloyLookAndFeel laf = call(DcsFormMain::setupAlloy);
		try
		{
			assertSame(laf, UIManager.getLookAndFeel());
			assertEquals(Helper.COLOR_DISABLE, UIManager.getColor("TextField.inactiveBackground"));
		}
		finally
		{
			// Turns default window decoration back off so frames built by later tests are not
			// decorated.
			JFrame.setDefaultLookAndFeelDecorated(false);
			JDialog.setDefaultLookAndFeelDecorated(false);
		}
	}

	@Test
	public void setupPageConnectsAndPlacesAndAboutShowsIt() throws Exception
	{
		TestDB.connect("POSTGRES");
		File log = File.createTempFile("main-frame", ".log");
		log.deleteOnExit();
		Main m = call(() -> new Main(log.getPath()));
		try
		{
			assertSame(m, Helper.getMasterFrame());
			assertEquals(log.getPath(), Helper.getLogFileUsed());
			assertTrue(DBConnection.getConnection().isValid(2));
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			// Expected size is the screen capped at 1200 by 950, less 40 each way; on a 1920 by
			// 1080 screen that is 1160 by 910, placed at (380, 85).
			int w = Math.min(screen.width, 1200) - 40, h = Math.min(screen.height, 950) - 40;
			// Without a window manager the X server may report the frame's first 1x1 window for a moment.
			Dimension size = new Dimension(w, h);
			Point place = new Point((screen.width - w) / 2, (screen.height - h) / 2);
			until("size " + size + " at " + place, () -> size.equals(m.getSize()) && place.equals(m.getLocation()));

			m.setVersion("2.5");
			dlgAboutJPoint about = call(dlgAboutJPoint::new);
			assertNotNull(label(about, "2.5"));
			assertNotNull(label(about, System.getProperty("java.version")));
			edt(() -> {
				JComponent lp = about.getLayeredPane();
				// Looks up the Escape binding on the layered pane and fires it directly;
				// afterwards the dialog is no longer displayable.
				Object name = lp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ESCAPE"));
				lp.getActionMap().get(name).actionPerformed(new ActionEvent(lp, 0, null));
			});
			assertFalse(about.isDisplayable());
		}
		finally
		{
			edt(m::dispose);
		}
	}

	@Test
	public void runRethrowsTheTaskFailure() throws Exception
	{
		// this constructor makes the progress dialog and the working folders too
		File spool = new File("c://dcs-java//EmailSpool//");
		// Deleted first so that isDirectory afterwards shows the constructor made the folder;
		// File.delete does nothing to a folder that is not empty.
		spool.delete();
		DcsFormMain f = call(() -> new DcsFormMain(400, 300));
		assertTrue(spool.isDirectory());
		boolean[] ran = new boolean[1];
		// The task receives the monitor, which must be the progress dialog and already showing
		// when the task runs.
		call(() -> { f.run(m -> ran[0] = m instanceof DlgProgressMonitor_1 && ((JDialog) m).isShowing(), false); return null; });
		assertTrue(ran[0]);
		Error boom = new Error("boom");
		try
		{
			// The Error thrown in the task escapes run; invokeAndWait wraps it in
			// InvocationTargetException, which Gui.call passes on, so the cause is the same
			// instance.
			call(() -> { f.run(m -> { throw boom; }, true); return null; });
			fail();
		}
		catch (InvocationTargetException e)
		{
			assertSame(boom, e.getCause());
		}
		edt(f::dispose);
	}
}
