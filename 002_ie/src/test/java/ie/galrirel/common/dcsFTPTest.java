/*
 * Runs dcsFTP against an embedded Apache FtpServer on localhost. Before each test, fresh temporary
 * remote and local folders are made, and the server is started with one user. An ini file gives
 * host and login, and a dcsFTP is connected with its remote folder set to /in. The tests cover
 * pattern and named downloads, an upload, and the JDataRuntimeException each failed transfer
 * throws; after each test, the client quits before the server stops.
 */
package ie.galrirel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ie.galrirel.JData.JDataRuntimeException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** dcsFTP, set up from its ini file, against an embedded FTP server on localhost's FTP port, which dcsFTP fixes at 21. */
public class dcsFTPTest
{
	File home;
	File local;
	FtpServer server;
	dcsFTP ftp;

	@Before
	public void start() throws Exception
	{
		home = Files.createTempDirectory("ftp-home").toFile();
		local = Files.createTempDirectory("ftp-local").toFile();
		new File(home, "in").mkdir();
		// Remote /in holds the files to fetch, while ROOT.CSV sits in the home folder above it, so
		// fetching it would show the wrong folder was listed.
		Files.write(new File(home, "in/DATA.CSV").toPath(), "1,2".getBytes());
		Files.write(new File(home, "in/NOTES.TXT").toPath(), "x".getBytes());
		Files.write(new File(home, "ROOT.CSV").toPath(), "r".getBytes());
		Files.write(new File(local, "up.txt").toPath(), "up".getBytes());

		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("localhost");
		lf.setPort(21);
		sf.addListener("default", lf.createListener());
		BaseUser user = new BaseUser();
		user.setName("reports");
		user.setPassword("secret");
		user.setHomeDirectory(home.getPath());
		// Write permission lets putFile store its upload in the user's home.
		user.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
		sf.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		// The user is saved into the same manager the server is created with, so its login works.
		sf.getUserManager().save(user);
		server = sf.createServer();
		server.start();

		File ini = new File(local, "ftp.ini");
		// The ini file gives one "Key: value" per line for host, user and password.
		Files.write(ini.toPath(), ("Hostname: localhost\nUsername: reports\nPassword: secret\n").getBytes());
		ftp = new dcsFTP(ini.getPath());
		// /in is taken from the user's home directory, and fetched files go to the local temp
		// folder.
		ftp.setRemoteLocation("/in");
		ftp.setLocalLocation(local.getPath());
		ftp.connect();
	}

	@After
	public void stop()
	{
		// The client quits first, while the server can still answer its logout.
		ftp.quit();
		server.stop();
	}

	@Test
	public void putGetAndPatternInRemoteFolder() throws Exception
	{
		ftp.getFiles("*.CSV");
		ftp.putFile("up.txt");
		// The second argument gives the local file name, so NOTES.TXT is saved as notes.txt.
		ftp.getFiles("NOTES.TXT", "notes.txt");

		assertEquals("up", new String(Files.readAllBytes(new File(home, "in/up.txt").toPath())));
		assertEquals("1,2", new String(Files.readAllBytes(new File(local, "DATA.CSV").toPath())));
		assertFalse("listed the wrong folder", new File(local, "ROOT.CSV").exists());
		assertTrue(new File(local, "notes.txt").exists());
	}

	@Test
	public void failedTransfersThrow()
	{
		try
		{
			// A name with no remote file must throw rather than quietly fetch nothing.
			ftp.getFiles("MISSING.CSV");
			fail("missing file fetched");
		}
		catch (JDataRuntimeException expected) {}
		try
		{
			ftp.putFile("missing.txt");
			fail("missing file sent");
		}
		catch (JDataRuntimeException expected) {}
		// a folder listed by "*.*" can't be fetched; the files still are
		new File(home, "in/A").mkdir();
		new File(home, "in/Z").mkdir();
		try
		{
			ftp.getFiles("*.*");
			fail("folder fetched");
		}
		catch (JDataRuntimeException expected) {}
		assertTrue(new File(local, "DATA.CSV").exists() && new File(local, "NOTES.TXT").exists());
	}
}
