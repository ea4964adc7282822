package ie.galrirel.message;

/**
 * Client to server: release a licence for an action on a catalog.
 */
public class ReleaseMessage extends AbstractMessage
{
	private static final long serialVersionUID = 1L;

	private String catalog;
	private String action;

	public ReleaseMessage(String catalog, String action)
	{
		this.catalog = catalog;
		this.action = action;
	}

	public String toString()	{ return "ReleaseMessage " + catalog + "::" + action; }
}
