/*
 * Runs the main methods of ModalMessage, DlgBigDecimal, DlgErrorReported and ifrmTemplate under a
 * configuration that adds three demo sections. Mains that block in a modal dialog run on their own
 * thread, while the test finds their window and presses its buttons. restore reloads the plain
 * config.ini, reconnects the test database, and puts back the default uncaught handler and the
 * decoration flags. That keeps later test classes unaffected.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.*;
import static org.junit.Assert.*;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.ModalMessage;
import ie.galrirel.JData.TestDB;
import ie.galrirel.beans.DlgBigDecimal;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The library's own main methods, given a config.ini whose demo sections (podevelop,
 * castle, timetracker) point at the local PostgreSQL. Their Windows file names are not read
 * because a configuration is already loaded.
 */
public class OwnMainsTest
{
	/**
	 * Captured when the class loads, before any main can install another default handler.
	 */
	private static final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

	@BeforeClass
	public static void demoSections()
	{
		String ini = new Scanner(OwnMainsTest.class.getResourceAsStream("/config.ini"), "UTF-8").useDelimiter("\\A").next();
		// 10 is the length of "[POSTGRES]", so pg is that section's body, from just after its
		// header up to the next '['. It is then copied under the podevelop and castle headers.
		String pg = ini.substring(ini.indexOf("[POSTGRES]") + 10, ini.indexOf('[', ini.indexOf("[POSTGRES]") + 1));
		// timetracker gets no database settings, only employee=7.
		ini += "\n[podevelop]" + pg + "[castle]" + pg + "[timetracker]\nemployee=7\n";
		Configuration.create(new ByteArrayInputStream(ini.getBytes(StandardCharsets.UTF_8)));
	}

	@AfterClass
	public static void restore() throws Exception
	{
		Configuration.create(OwnMainsTest.class.getResourceAsStream("/config.ini"));
		TestDB.connect("POSTGRES");
		Thread.setDefaultUncaughtExceptionHandler(handler);
		JFrame.setDefaultLookAndFeelDecorated(false);
		JDialog.setDefaultLookAndFeelDecorated(false);
	}

	/** Runs main on its own thread, for mains that block in a modal dialog. */
	static Thread start(ThrowingRunnable main)
	{
		// Checked exceptions are wrapped, so a failing main ends only this thread rather than the
		// test thread.
		Thread t = new Thread(() -> { try { main.run(); } catch (Exception e) { throw new RuntimeException(e); } });
		t.start();
		return t;
	}

	interface ThrowingRunnable { void run() throws Exception; }

	@Test
	public void modalMessageMainRethrowsItsTaskFailure()
	{
		try
		{
			ModalMessage.main(new String[0]);
			fail();
		}
		catch (RuntimeException e)
		{
			// The task's own exception arrives as the cause of the RuntimeException that main lets
			// through.
			assertEquals("Don't like 48", e.getCause().getMessage());
		}
	}

	@Test
	public void bigDecimalAndErrorReportedMainsOpenTheirDialogs() throws Exception
	{
		Thread t = start(() -> DlgBigDecimal.main(new String[0]));
		Window d = window(w -> w instanceof DlgBigDecimal);
		// main ends the program when its dialog closes; keep the test JVM
		for (WindowListener l : d.getWindowListeners())
			if (l.getClass().getEnclosingMethod() != null && "main".equals(l.getClass().getEnclosingMethod().getName()))
				d.removeWindowListener(l);
		click((DlgBigDecimal) d, "Cancel");
		// The 5 s bound keeps a stuck main from hanging the test; isAlive false shows main
		// returned once its dialog closed.
		t.join(5000);
		assertFalse(t.isAlive());

		t = start(() -> DlgErrorReported.main(new String[0]));
		DlgErrorReported e = (DlgErrorReported) window(w -> w instanceof DlgErrorReported);
		assertEquals("Error Loading frmMain", e.getTitle());
		click(e, "Close");
		t.join(5000);
		assertFalse(t.isAlive());
	}

	@Test
	public void templateMainShowsTheFrameOnADesktop() throws Exception
	{
		// ifrmTemplate.main runs on the event thread, and the frame is then located by its title.
		edt(() -> ifrmTemplate.main(new String[0]));
		Frame f = (Frame) window(w -> w instanceof JFrame && "Desktop Tester".equals(((JFrame) w).getTitle()));
		JInternalFrame i = find(f, ifrmTemplate.class);
		assertTrue(i.isShowing());
		edt(f::dispose);
	}
}
