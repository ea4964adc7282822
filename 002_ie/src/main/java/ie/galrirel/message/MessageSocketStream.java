/*
 * Wraps one socket with an object output stream made at once and an object input stream made on
 * the first read. Any I/O failure while writing or reading closes the socket and is rethrown as
 * SocketStreamException code 2, so callers see a lost connection in one form.
 */
package ie.galrirel.message;

import ie.galrirel.util.SocketStreamException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Writes and reads messages on a socket as serialized objects. A broken connection is
 * reported as SocketStreamException code 2 and closes the stream.
 */
public class MessageSocketStream
{
	private Socket socket;
	private ObjectOutputStream out;
	private ObjectInputStream in;

	public MessageSocketStream(Socket socket) throws IOException
	{
		this.socket = socket;
		out = new ObjectOutputStream(socket.getOutputStream());
		// Writes the serialization header at once, because the peer's ObjectInputStream
		// constructor blocks until it reads that header.
		out.flush();
	}

	public void writeMessage(AbstractMessage message) throws IOException, SocketStreamException
	{
		try
		{
			out.writeObject(message);
			out.flush();
		}
		catch (IOException e)
		{
			close();
			throw new SocketStreamException(2);
		}
	}

	public AbstractMessage readMessage() throws IOException, SocketStreamException
	{
		try
		{
			if (in == null)
				in = new ObjectInputStream(socket.getInputStream());
			return (AbstractMessage)in.readObject();
		}
		catch (ClassNotFoundException e)
		{
			// An unknown class leaves the socket open and surfaces as a plain IOException.
			throw new IOException("Unknown message: " + e.getMessage());
		}
		catch (IOException e)
		{
			close();
			throw new SocketStreamException(2);
		}
	}

	public boolean isClosed()
	{
		return socket.isClosed();
	}

	public void close() throws IOException
	{
		socket.close();
	}
}
