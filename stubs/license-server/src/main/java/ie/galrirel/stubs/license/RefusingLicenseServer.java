package ie.galrirel.stubs.license;

import ie.galrirel.message.AbstractMessage;
import ie.galrirel.message.MessageSocketStream;
import ie.galrirel.message.ResponseMessage;
import ie.galrirel.util.SocketStreamException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * STAND-IN, not the real licence server: a small server for trying and testing the licence
 * client (ie.galrirel.license.ClientLicenseManager). It listens on localhost, reads each message
 * with the library's MessageSocketStream and answers every one with ResponseMessage code 2
 * (refused). It never grants a licence.
 * <p>
 * Start: java ie.galrirel.stubs.license.RefusingLicenseServer [port]  (default 1234, the port the
 * client uses).
 */
public class RefusingLicenseServer
{
	private ServerSocket server;
	private List clients = Collections.synchronizedList(new ArrayList());

	public RefusingLicenseServer(int port) throws IOException
	{
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	/** Accepts connections until close(); each one is served on its own thread. */
	public void run()
	{
		while (!server.isClosed())
		{
			try
			{
				final Socket s = server.accept();
				clients.add(s);
				Thread t = new Thread() {
					public void run() { serve(s); }
				};
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				// closed
			}
		}
	}

	private void serve(Socket s)
	{
		try
		{
			MessageSocketStream stream = new MessageSocketStream(s);
			while (!stream.isClosed())
			{
				AbstractMessage m = stream.readMessage();
				System.out.println("Refusing " + m);
				stream.writeMessage(new ResponseMessage(2, "Refused by the stand-in licence server"));
			}
		}
		catch (IOException e)
		{
			System.out.println("Connection ended: " + e);
		}
		catch (SocketStreamException e)
		{
			// the client went away
		}
		finally
		{
			try { s.close(); } catch (IOException ignore) {}
		}
	}

	/** Stops listening and drops the open connections. */
	public void close() throws IOException
	{
		server.close();
		synchronized (clients)
		{
			for (Iterator it = clients.iterator(); it.hasNext(); )
				((Socket)it.next()).close();
		}
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1234;
		System.out.println("Stand-in licence server (always refuses) on localhost:" + port);
		new RefusingLicenseServer(port).run();
	}
}
