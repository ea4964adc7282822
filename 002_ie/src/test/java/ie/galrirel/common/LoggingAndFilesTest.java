/*
 * Checks that an exception thrown on the Swing event thread reaches both the log file set up by
 * Helper.setupLogging and a visible dialog, and that DCSLogging writes version details to a given
 * logger. It also checks that IniFileLoad finds a key far into a file, that a length-bounded
 * TextDocument never grows past its limit, and that HelperFiles reads leave no descriptors open.
 * The first test changes global state: the default uncaught handler and the "JData" logger's
 * handlers and level. It restores them in finally so later tests start clean.
 */
package ie.galrirel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ie.galrirel.JData.Helper;
import ie.galrirel.JData.HelperFiles;
import ie.galrirel.JData.SwingErrorHandler;
import ie.galrirel.JData.TestDB;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Helper.setupLogging with SwingErrorHandler, DCSLogging, IniFileLoad, TextDocument and HelperFiles reads. */
public class LoggingAndFilesTest
{
	@Test(timeout = 30000)
	public void uncaughtSwingErrorIsLoggedAndShown() throws Exception
	{
		TestDB.connect("POSTGRES");
		File log = File.createTempFile("library-log", ".txt");
		log.deleteOnExit();
		Logger jdata = Logger.getLogger("JData");
		// Saved because registerHandler installs its own default handler; put back in finally.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Helper.setupLogging(log.getPath());
		SwingErrorHandler.registerHandler();
		try
		{
			// Throwing inside invokeLater makes the exception uncaught on the event dispatch
			// thread, which is the path registerHandler hooks.
			SwingUtilities.invokeLater(() -> { throw new IllegalStateException("uncaught boom"); });
			JDialog shown = null;
			// Polls every 50 ms for any showing JDialog; the 30 s test timeout bounds this loop if
			// none ever appears.
			while (shown == null)
			{
				Thread.sleep(50);
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						shown = (JDialog) w;
			}
			// The file is read only after the dialog shows, so the assertion expects the record to
			// be written by then.
			String text = new String(Files.readAllBytes(log.toPath()));
			assertTrue(text, text.contains("IllegalStateException: uncaught boom"));
			SwingUtilities.invokeAndWait(shown::dispose);
		}
		finally
		{
			Thread.setDefaultUncaughtExceptionHandler(before);
			// Only FileHandlers are removed and closed, which releases the temp log file;
			// setLevel(null) makes the logger inherit its parent's level again.
			for (Handler h : jdata.getHandlers())
				if (h instanceof FileHandler)
				{
					jdata.removeHandler(h);
					h.close();
				}
			jdata.setLevel(null);
		}

		final StringBuilder logged = new StringBuilder();
		Logger version = Logger.getLogger("schema-version");
		// Parent handlers are off so the version lines reach only this collector, which keeps each
		// record's raw message without formatting.
		version.setUseParentHandlers(false);
		version.addHandler(new Handler() {
			public void publish(LogRecord r) { logged.append(r.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		DCSLogging.logVersionDetails("1.2", "2024-01-01", version);
		assertTrue(logged.toString(), logged.toString().contains("Application Version [ 1.2 ]"));
		// The MAILPORTNUMBER line shows that logVersionDetails writes configuration entries as
		// well as the version it is given.
		assertTrue(logged.toString(), logged.toString().contains("MAILPORTNUMBER=3025"));
	}

	@Test
	public void iniFileBeyond500CharactersAndBoundedText() throws Exception
	{
		StringBuilder sb = new StringBuilder();
		// "Key0: value0\n" is 13 characters and "Key10: value10\n" is 15, so 10×13 + 30×15 = 580
		// characters come before the Hostname line.
		for (int i = 0; i < 40; i++)
			sb.append("Key").append(i).append(": value").append(i).append('\n');
		sb.append("Hostname: far\n");
		File ini = File.createTempFile("settings", ".ini");
		ini.deleteOnExit();
		Files.write(ini.toPath(), sb.toString().getBytes());
		// The key is looked up with its trailing colon, exactly as it appears in the file.
		assertEquals("far", new IniFileLoad(ini.getPath()).getObject("Hostname:"));

		// The limit is 5: "abc" fits, "def" would make 6, and "de" brings the length to exactly 5.
		// The assertion holds whether the over-long insert is dropped or cut.
		TextDocument doc = new TextDocument(5);
		doc.insertString(0, "abc", null);
		doc.insertString(3, "def", null);
		doc.insertString(3, "de", null);
		assertEquals("abcde", doc.getText(0, doc.getLength()));
	}

	/** HelperFiles closes the files it opens to read a text or a cached table. */
	@Test
	public void readsCloseTheirFiles() throws Exception
	{
		File text = File.createTempFile("notes", ".txt");
		text.deleteOnExit();
		Files.write(text.toPath(), " first \n".getBytes());
		// The spaces around the line are trimmed and its newline is kept.
		assertEquals("first\n", HelperFiles.getFileContent(text.getPath()).toString());
		File cached = new File(HelperFiles.DIR_CACHE + "orders.ser");
		// A String, not a table, is serialized under the cached name, so getSerializedTable takes
		// its failing path and returns null; the file must still be closed.
		HelperFiles.serializeObject(cached.getPath(), "not a table");
		assertNull(HelperFiles.getSerializedTable("orders"));
		StringBuilder open = new StringBuilder();
		// /proc/self/fd holds one link per open descriptor of this process, and canonical paths
		// resolve them to file paths. This makes the check Linux-only.
		for (File fd : new File("/proc/self/fd").listFiles())
			open.append(fd.getCanonicalPath()).append('\n');
		cached.delete();
		assertFalse(open.toString().contains(text.getCanonicalPath()));
		assertFalse(open.toString().contains(cached.getCanonicalPath()));
	}
}
