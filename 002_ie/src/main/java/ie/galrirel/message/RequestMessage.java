package ie.galrirel.message;

/**
 * Client to server: request a licence for an action on a catalog.
 */
public class RequestMessage extends AbstractMessage
{
	private static final long serialVersionUID = 1L;

	private String catalog;
	private String action;

	public RequestMessage(String catalog, String action)
	{
		this.catalog = catalog;
		this.action = action;
	}

	public String toString()	{ return "RequestMessage " + catalog + "::" + action; }
}
