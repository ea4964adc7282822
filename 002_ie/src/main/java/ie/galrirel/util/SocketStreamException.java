package ie.galrirel.util;

/**
 * A fault on a message socket stream; the code says which: 0 no connection, 2 connection lost.
 */
public class SocketStreamException extends Exception
{
	private int errorCode;

	public SocketStreamException(int errorCode)
	{
		super("Socket stream error " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
