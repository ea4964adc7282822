package ie.galrirel.message;

/**
 * Server to client: the answer to a request or release; code 1 granted/released, 2 refused.
 */
public class ResponseMessage extends AbstractMessage
{
	private static final long serialVersionUID = 1L;

	private int responseCode;
	private String messageText;

	public ResponseMessage(int responseCode, String messageText)
	{
		this.responseCode = responseCode;
		this.messageText = messageText;
	}

	public int getResponseCode()	{ return responseCode; }
	public String getMessageText()	{ return messageText; }

	public String toString()	{ return "ResponseMessage " + responseCode + " " + messageText; }
}
