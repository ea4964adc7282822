package ie.galrirel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.junit.Test;

/** dcsFTP, set up from its ini file, against an embedded FTP server on localhost's FTP port, which dcsFTP fixes at 21. */
public class dcsFTPTest
{
	@Test
	public void putGetAndPatternInRemoteFolder() throws Exception
	{
		File home = Files.createTempDirectory("ftp-home").toFile();
		File local = Files.createTempDirectory("ftp-local").toFile();
		new File(home, "in").mkdir();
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
		user.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
		sf.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		sf.getUserManager().save(user);
		FtpServer server = sf.createServer();
		server.start();
		try
		{
			File ini = new File(local, "ftp.ini");
			Files.write(ini.toPath(), ("Hostname: localhost\nUsername: reports\nPassword: secret\n").getBytes());

			dcsFTP ftp = new dcsFTP(ini.getPath());
			ftp.setRemoteLocation("/in");
			ftp.setLocalLocation(local.getPath());
			ftp.connect();
			ftp.getFiles("*.CSV");
			ftp.putFile("up.txt");
			ftp.getFiles("NOTES.TXT", "notes.txt");
			ftp.quit();

			assertEquals("up", new String(Files.readAllBytes(new File(home, "in/up.txt").toPath())));
			assertEquals("1,2", new String(Files.readAllBytes(new File(local, "DATA.CSV").toPath())));
			assertFalse("listed the wrong folder", new File(local, "ROOT.CSV").exists());
			assertTrue(new File(local, "notes.txt").exists());
		}
		finally
		{
			server.stop();
		}
	}
}
