package ie.galrirel.message;

/**
 * Server to client: the request failed; code 1 means no licence for the action.
 */
public class ErrorResponseMessage extends AbstractMessage
{
	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String errorText;

	public ErrorResponseMessage(int errorCode, String errorText)
	{
		this.errorCode = errorCode;
		this.errorText = errorText;
	}

	public int getErrorCode()	{ return errorCode; }
	public String getErrorText()	{ return errorText; }

	public String toString()	{ return "ErrorResponseMessage " + errorCode + " " + errorText; }
}
