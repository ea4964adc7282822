package ie.galrirel.stubs.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ie.galrirel.JData.Configuration;
import ie.galrirel.common.DCSDialog;
import ie.galrirel.common.DCSInternalFrame;
import ie.galrirel.license.ClientLicenseException;
import ie.galrirel.license.ClientLicenseManager;
import ie.galrirel.license.ClientLicenseRequestRefusedException;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The licence client, enabled, against the refusing stand-in on the client's port and against no server. */
public class LicenseClientTest
{
	@BeforeClass
	public static void configure()
	{
		Configuration.create(LicenseClientTest.class.getResourceAsStream("/config.ini"));
		Configuration.retrieve().setCommon("COMMON");
		ClientLicenseManager.enable();
	}

	@Test(timeout = 30000)
	public void refusedRequestAndWindows() throws Exception
	{
		RefusingLicenseServer server = new RefusingLicenseServer(1234);
		Thread t = new Thread(server::run);
		t.setDaemon(true);
		t.start();
		try
		{
			try
			{
				ClientLicenseManager.getInstance().requestLicense("test");
				fail("granted");
			}
			catch (ClientLicenseRequestRefusedException expected) {}
			assertNull(ClientLicenseManager.getInstance().peek());

			// modal: returns once the refused dialog is disposed
			DCSDialog dialog = new DCSDialog();
			dialog.setVisible(true);
			assertFalse(dialog.isDisplayable());

			final DCSInternalFrame frame = new DCSInternalFrame() {};
			SwingUtilities.invokeAndWait(() -> {
				JDesktopPane desktop = new JDesktopPane();
				desktop.add(frame);
				frame.setVisible(true);
			});
			SwingUtilities.invokeAndWait(() -> {});
			assertTrue(frame.isClosed());
			assertFalse(frame.isVisible());
		}
		finally
		{
			server.close();
		}
	}

	@Test(timeout = 30000)
	public void malformedReplyRefusesWindow() throws Exception
	{
		try (ServerSocket server = new ServerSocket(1234))
		{
			Thread t = new Thread(() -> {
				try (Socket s = server.accept())
				{
					ObjectInputStream in = new ObjectInputStream(s.getInputStream());
					in.readObject();
					ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
					out.writeObject("not a licence message");
					out.flush();
					in.read();
				}
				catch (Exception e) {}
			});
			t.setDaemon(true);
			t.start();
			// modal: returns once the refused dialog is disposed
			DCSDialog dialog = new DCSDialog();
			dialog.setVisible(true);
			assertFalse(dialog.isDisplayable());
		}
	}

	@Test(timeout = 30000)
	public void noServerListening() throws Exception
	{
		try
		{
			ClientLicenseManager.getInstance().requestLicense("test");
			fail("granted");
		}
		catch (ClientLicenseRequestRefusedException e)
		{
			fail("refused by a server: " + e);
		}
		catch (ClientLicenseException expected) {}
	}
}
